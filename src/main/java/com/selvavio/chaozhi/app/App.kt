/*
 * Sets up the application process and its activity tracking. attachBaseContext installs MultiDex
 * and, on OPPO devices, stops the finalizer watchdog daemon through reflection. onCreate publishes
 * the instance, runs an optional flavor initializer, pre-initializes the Umeng SDK when a key is
 * configured, and registers activity callbacks. Each started activity becomes currentActivity and
 * is handed to AppSession, and a config fetch is started while AppSession still has no config.
 */
package com.selvavio.chaozhi.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.multidex.MultiDex
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.base.BaseApplication
import com.umeng.commonsdk.UMConfigure
import java.io.File
import kotlin.properties.Delegates

class App : BaseApplication() {

    @GlideModule
    class MyAppGlideModule : AppGlideModule()

    companion object {
        /**
         * Reading this before onCreate assigns it throws IllegalStateException, as
         * Delegates.notNull requires.
         */
        var instance: App by Delegates.notNull()
    }

    var currentActivity: Activity? = null

    private fun initFlavor() {
        try {
            // Needs a class "<packageName>.app.AppInit" with a public no-arg constructor and an
            // init(Application) method; if any piece is missing, the exception is only printed and
            // startup continues.
            Class.forName(packageName + ".app.AppInit").apply {
                getConstructor().newInstance().also {
                    // Inside apply, this is the Class object, so this@App is needed to pass the
                    // application.
                    getMethod("init", Application::class.java).invoke(it, this@App)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun preInitUM() {
        // When umKey is empty, the Umeng SDK is not touched at all.
        if (!TextUtils.isEmpty(getString(R.string.umKey))) {
            // 设置是否打开调试模式
            UMConfigure.setLogEnabled(false)
            // 友盟预初始化
            UMConfigure.preInit(this, getString(R.string.umKey), "xinli-releaseProguard")
        }
    }

    private fun registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
                val session = AppSession.getInstance()
                session.setActivity(activity)

                // config 尚未获取时请求一次
                if (session.config == null && activity is BaseActivity<*>) {
                    // A fetch starts on every BaseActivity start while config is null, so several
                    // activities starting before the first reply can each send a request. The
                    // error handler does nothing, so a failure leaves config null and the next
                    // start retries.
                    val request = ApiRepository.getInstance().fetchConfig()
                    request.onSuccess { AppSession.getInstance().config = it }
                    request.onError {}
                    activity.addDisposable(request.subscribe())
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Running this in attachBaseContext, before onCreate, makes classes in secondary dex files
        // loadable for the rest of startup.
        MultiDex.install(this)
        fixOPPOTimeout()
    }

    fun fixOPPOTimeout() {
        try {
            if (Build.MANUFACTURER.equals("OPPO", ignoreCase = true)) {
                // This is a hidden platform class; any failure is caught as Throwable and printed,
                // leaving the daemon running.
                val DaemonsClazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                val stopMethod = DaemonsClazz.superclass.getDeclaredMethod("stop")
                stopMethod.isAccessible = true
                val daemonField = DaemonsClazz.getDeclaredField("INSTANCE")
                daemonField.isAccessible = true
                // INSTANCE is static, so it is read with a null receiver.
                val daemon = daemonField[null]
                stopMethod.invoke(daemon)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the initializers below can already use App.instance.
        instance = this
        initFlavor()
        preInitUM()
        registerActivityLifecycleCallbacks()
    }

    override fun onCrash(thread: Thread?, e: Throwable?) {
    }

    override fun onCrashReport(file: File?) {
    }

    override fun onCrashRestarted() {
    }
}
