package com.selvavio.chaozhi

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.module.splash.GuildActivity
import com.selvavio.chaozhi.module.splash.SplashActivity
import com.selvavio.chaozhi.widget.dialog.PrivacyUserProtocolDialog
import com.tencent.smtt.sdk.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.Properties

/**
 * The start (README, "Start"): starts the API stand-in, then runs the app under Robolectric as
 * Android starts it (App.onCreate, then the manifest's launcher activity) and prints what each
 * screen shows, agreeing to the privacy dialog and stepping through the guide up to home.
 * -Dapp=chaozhi starts it as the chaozhi app (package com.selvavio.chaozhi).
 * Not a test: surefire runs it only when asked for by name (-Dtest=Start).
 */
@RunWith(Start.Runner::class)
class Start {

    /**
     * Runs the app under the package named by -Dapp (xinli by default): for another package it
     * compiles the resources once more with that manifest package (build/aapt.sh, RENAME_PACKAGE).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun getBuildSystemApiProperties(): Properties {
            val properties = super.getBuildSystemApiProperties()
            val app = System.getProperty("app", "xinli")
            val target = File(properties.getProperty("android_resource_apk")).absoluteFile.parentFile
            if (app != "xinli" && target.name != app) {
                val dir = File(target, app)
                dir.mkdirs()
                val aar = File(dir, "aar").toPath()
                if (!Files.exists(aar)) Files.createSymbolicLink(aar, File(target, "aar").toPath())
                val aapt = ProcessBuilder("bash", "build/aapt.sh", dir.path).directory(target.parentFile).inheritIO()
                aapt.environment()["RENAME_PACKAGE"] = "com.selvavio.$app"
                check(aapt.start().waitFor() == 0) { "aapt failed" }
                properties.setProperty("android_resource_apk", File(dir, "resources.ap_").path)
            }
            return properties
        }
    }

    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    /** Runs the main thread's due work, giving the network a moment between rounds. */
    private fun settle(rounds: Int = 20) {
        repeat(rounds) {
            mainLooper.idle()
            Thread.sleep(50)
        }
        mainLooper.idle()
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is WebView -> out.add("[网页 ${view.url}]")
            is ViewPager -> out.add("[第 ${view.currentItem + 1}/${view.adapter?.count} 页]")
            is ImageButton -> Unit
            is ImageView -> if (view.drawable != null || view.background != null) out.add("[图片]")
            is TextView -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { out.add(it) }
            is ViewGroup -> for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
    }

    private fun show(name: String, root: View?) {
        val out = ArrayList<String>()
        root?.let { texts(it, out) }
        println("【$name】")
        out.forEach { println("    $it") }
    }

    private fun showingDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        println("→ ${cls.name}")
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        show(cls.simpleName, activity.window.decorView)
        return activity
    }

    /** Moves the clock on until the activity starts another one. */
    private fun next(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            mainLooper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun start() {
        println("API 替身: ${ApiServer.startLocal()}")
        val app = RuntimeEnvironment.getApplication()
        println("应用 ${app.packageName} 已启动 (${app.javaClass.name}.onCreate)")
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = launch(Class.forName(launcher.component!!.className) as Class<Activity>, launcher)
        // Splash and guide lead on to the next screen; the first other screen (home) ends the run.
        while (activity is SplashActivity || activity is GuildActivity) {
            val dialog = showingDialog()
            dialog?.let { show("对话框 ${it.javaClass.simpleName}", it.window?.decorView) }
            if (dialog is PrivacyUserProtocolDialog) {
                // Each agreement link opens its page; back returns to the dialog.
                val message = dialog.findViewById<TextView>(R.id.appProtocol)!!
                val text = message.text as Spanned
                for (link in text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }) {
                    println("点击「${text.subSequence(text.getSpanStart(link), text.getSpanEnd(link))}」")
                    link.onClick(message)
                    val page = shadowOf(activity).nextStartedActivity
                    launch(Class.forName(page.component!!.className) as Class<Activity>, page).finish()
                    println("返回")
                }
                println("点击「同意」")
                dialog.findViewById<View>(R.id.agree)!!.performClick()
                settle()
                show(activity.javaClass.simpleName, activity.window.decorView)
            }
            if (activity is GuildActivity) {
                val pager = activity.findViewById<ViewPager>(R.id.vp_guide)
                for (page in 1 until pager.adapter!!.count) {
                    println("向左滑动")
                    pager.currentItem = page
                    settle(1)
                    show(activity.javaClass.simpleName, activity.window.decorView)
                }
                println("点击「${activity.findViewById<TextView>(R.id.guide_start).text}」")
                activity.findViewById<View>(R.id.guide_start).performClick()
            } else {
                println("等待开屏时间")
            }
            val intent = next(activity) ?: break
            val target = intent.component!!.className
            val cls = try {
                Class.forName(target) as Class<Activity>
            } catch (e: ClassNotFoundException) {
                println("→ $target (尚未在构建中)")
                break
            }
            activity = launch(cls, intent)
        }
        showingDialog()?.let { show("对话框 ${it.javaClass.simpleName}", it.window?.decorView) }
    }
}
