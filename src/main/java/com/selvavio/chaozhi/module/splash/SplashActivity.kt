/*
 * Runs the launch screen. It sets up logging, session endpoints and SDKs, asks for consent until
 * it has been given once, fetches a startup banner, and routes to the guide or home screen once a
 * three-second window has passed. Before consent, the config is fetched and the dialog is shown
 * whether or not the fetch succeeds, and only agreeing reaches initData. After consent, initData
 * runs at once. The banner request's outcome feeds scheduleNavigation, which either navigates now
 * or posts a delayed navigation on handler; banner taps and onDestroy cancel that post.
 */
package com.selvavio.chaozhi.module.splash

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.selvavio.chaozhi.api.bean.BannerBean
import com.selvavio.chaozhi.api.bean.ConfigBean
import com.selvavio.chaozhi.app.App
import com.selvavio.chaozhi.app.Const
import com.selvavio.chaozhi.binding.ActivitySplashBinding
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.chaozhi.module.splash.viewmodel.SplashViewModel
import com.selvavio.chaozhi.module.web.WebViewActivity
import com.selvavio.chaozhi.widget.dialog.PrivacyUserProtocolDialog
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.frame.util.StatusBarUtil
import com.draroro.net.ApiException
import com.liulishuo.filedownloader.FileDownloader
import com.orhanobut.logger.Logger
import com.zalrerex.liblog.ZalreRexLogger
import com.zalrerex.sdk.offline.PlaybackDownloader
import com.tencent.smtt.sdk.QbSdk
import com.umeng.commonsdk.UMConfigure
import startup.TaskRunner
import java.io.File

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val viewModel by lazy { SplashViewModel() }

    /**
     * Set in initCustomView before any request, so the elapsed time includes time spent on the
     * consent dialog. After a ten-second read, a banner result navigates at once.
     */
    private var startTime: Long = 0L
    /**
     * Stays null until the banner loads, so earlier taps match neither flag and do nothing.
     */
    private var banner: BannerBean? = null

    /**
     * Created only in initData, so before that point every handler?. call does nothing.
     */
    private var handler: Handler? = null

    private val splashDuration = 3000L

    /**
     * Declining tears down the downloader and logger, then kills the process. Agreeing records
     * consent and continues into initData. The protocol links prefer the Const URLs.
     */
    private fun showPrivacyDialog() {
        val dialog = PrivacyUserProtocolDialog(this)
        dialog.setProtocolListener(object : PrivacyUserProtocolDialog.PrototcolListner {
            override fun onNotAgree() {
                PlaybackDownloader.getInstance().destroy()
                ZalreRexLogger.release()
                finish()
                Process.killProcess(Process.myPid())
                System.exit(0)
            }

            override fun onReadAgree() {
                dialog.dismiss()
                // Recording consent here is what lets initCustomView skip the config fetch and
                // this dialog on later launches.
                AppSession.getInstance().markToastShown()
                initData()
            }

            override fun onPrivacyProtocol() {
                val url = Const.ROUTER_PROTOCOL
                // The fallback reads the agreement URL from the session config, which
                // onConfigLoaded stores.
                if(TextUtils.isEmpty(url)) {
                    WebViewActivity.start(this@SplashActivity, " ", AppSession.getInstance().config?.agreement?.user_privacy)
                } else {
                    WebViewActivity.start(this@SplashActivity, " ", url)
                }
            }

            override fun onUserProtocol() {
                val url = Const.ROUTER_PROTOCOL_USER
                if(TextUtils.isEmpty(url)) {
                    WebViewActivity.start(this@SplashActivity, " ", AppSession.getInstance().config?.agreement?.user_service)
                } else {
                    WebViewActivity.start(this@SplashActivity, " ", url)
                }
            }

        })
        dialog.show()
    }

    private fun onConfigLoaded(bean: ConfigBean) {
        AppSession.getInstance().config = bean
        showPrivacyDialog()
    }

    /**
     * A failed fetch still shows the dialog; only the config-based fallback URLs go unset.
     */
    private fun onConfigFailed(err: ApiException) {
        showPrivacyDialog()
    }

    private fun onBannerLoaded(bean: BannerBean) {
        banner = bean
        viewModel.bannerImage.set(bean.img)
        viewModel.bannerVisible.set(true)
        val interval = System.currentTimeMillis() - startTime
        scheduleNavigation(interval)
    }

    private fun onBannerFailed(err: ApiException) {
        val interval = System.currentTimeMillis() - startTime
        scheduleNavigation(interval)
    }

    /**
     * The guard stops a late post from navigating after a banner tap has already finished the
     * activity. The routing matches scheduleNavigation: without the hasGuild resource the user
     * always goes home, and with it the guide opens only on first launch.
     */
    private fun navigateAfterDelay() {
        if(isFinishing || isDestroyed) return
        if (!resources.getBoolean(R.bool.hasGuild)) {
            gotoMainPage()
            finish()
        } else if (AppSession.getInstance().isFirstLaunch()) {
            GuildActivity.start(this)
            finish()
        } else {
            gotoMainPage()
            finish()
        }
    }

    private fun onBannerClicked(view: View?) {
        if(isFinishing || isDestroyed) return
        // Pending navigation is cancelled so the delayed route does not also open behind the web
        // page.
        if(banner?.flag == "url") {
            if(!banner?.param.isNullOrEmpty()) {
                handler?.removeCallbacksAndMessages(null)
                WebViewActivity.start(this, banner?.title ?: "", banner?.param, true)
                finish()
            }
        } else if(banner?.flag == "course") {
            // A non-numeric param or a missing target activity lands in the empty catch. The
            // splash then stays, and the pending navigation still fires.
            try {
                val intent = Intent()
                intent.setClassName(this, "${packageName}.module.course.CourseInfoActivity")
                intent.putExtra("courseId", banner?.param?.toInt())
                intent.putExtra("backHome", true)
                startActivity(intent)
                finish()
                handler?.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }

        }
    }

    private fun onSkipClicked(view: View?) {
        // Passing the full duration forces the immediate branch, so skipping cancels any pending
        // post and navigates now.
        scheduleNavigation(splashDuration)
    }

    private fun scheduleNavigation(interval: Long) {
        handler?.removeCallbacksAndMessages(null)
        // interval is the time already spent. For example, 1200 ms elapsed posts navigation 1800
        // ms later, while 3000 ms or more navigates immediately.
        if(interval >= splashDuration) {
            if (!resources.getBoolean(R.bool.hasGuild)) {
                gotoMainPage()
                finish()
            } else if (AppSession.getInstance().isFirstLaunch()) {
                GuildActivity.start(this)
                finish()
            } else {
                gotoMainPage()
                finish()
            }
        } else {
            handler?.postDelayed({ navigateAfterDelay() }, splashDuration - interval)
        }
    }

    private fun gotoMainPage() {
        HomeBaseActivity.launch(this)
    }

    private fun loadConfig() {
        val request = ApiRepository.getInstance().fetchConfig()
        request.onSuccess { onConfigLoaded(it) }
        request.onError { onConfigFailed(it) }
        addDisposable(request.subscribe())
    }

    private fun initAppConfig() {
        AppSession.getInstance().init(App.instance, "https://api.edu-service.example/", "https://web.edu-service.example/")
    }

    private fun initJPush() {
        //JPush
        JPushInterface.setDebugMode(false)
        JPushInterface.init(App.instance)
    }

    private fun initLogger() {
        Logger.addLogAdapter(SplashLogAdapter())
    }

    private fun initVideoDownloader() {
        // Downloads go in a video folder under the app's private files directory, created if
        // absent.
        val root = File("${filesDir.absolutePath}/video")
        root.mkdirs()

        PlaybackDownloader.getInstance().init(App.instance)
        PlaybackDownloader.getInstance().setRootFolder(root.absolutePath)
        PlaybackDownloader.getInstance().setDownLoadThreadSize(3)
    }

    private fun initX5() {
        QbSdk.initX5Environment(App.instance, X5InitCallback())
    }

    private fun initUmeng() {
        if(!TextUtils.isEmpty(getString(R.string.umKey))) {
            UMConfigure.init(this, getString(R.string.umKey), "xinli-releaseProguard", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
    }

    private fun initDownloaders() {
        val tasks = ArrayList<Any>()

        tasks.add(InitTask())

        TaskRunner.run(App.instance, tasks)
    }

    private fun initData() {
        initJPush()
        initUmeng()
        initVideoDownloader()
        initX5()

        initDownloaders()

        // This runs on the main thread from both callers, and it is created before the request is
        // subscribed so the banner callbacks can post to it.
        handler = Handler()
        val request = ApiRepository.getInstance().fetchStartup()
        request.onSuccess { onBannerLoaded(it) }
        request.onError { onBannerFailed(it) }
        addDisposable(request.subscribe())
    }

    override fun initToolBar() {
        StatusBarUtil.setTransparent(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        // Logger, session endpoints and FileDownloader are set up on every launch, even before
        // consent. The other SDKs wait for initData.
        initLogger()
        initAppConfig()
        FileDownloader.setup(App.instance)
        startTime = System.currentTimeMillis()
        if(!AppSession.getInstance().isToastShown()) {
            loadConfig()
        } else {
            initData()
        }
    }

    override fun initXmlModel() {
        with(viewModel) {
            skipClickListener = View.OnClickListener { onSkipClicked(it) }
            bannerClickListener = View.OnClickListener { onBannerClicked(it) }
        }
        binding?.setViewModel(viewModel)
    }

    override fun initIntentData() = Unit

    override fun getLayoutID(): Int = R.layout.activity_splash

    override fun onDestroy() {
        // Dropping pending posts keeps navigation from firing after the activity is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity?) {
            if(activity != null) {
                activity.startActivity(Intent(activity, SplashActivity::class.java))
            }
        }
    }
}
