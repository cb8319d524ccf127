/*
 * Follows the app's launch path under Robolectric with the local server, starting SplashActivity
 * from the package's launch intent. The first test walks through the consent dialog, the guide
 * pages and home, then shows that a second launch skips the dialog. The second test gives consent
 * up front, then checks that the splash banner opens WebViewActivity on its page and that back
 * from that page goes home. waitFor alternates looper time with real sleeps so that work finished
 * on other threads can reach the main thread.
 */
package com.selvavio.chaozhi.module.splash

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.R
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.web.WebViewActivity
import com.selvavio.chaozhi.widget.dialog.PrivacyUserProtocolDialog
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * Compared as a class-name string, because the home activity is not imported here.
     */
    private val home = "com.selvavio.xinli.module.home.MainActivity"

    @Before
    fun startServer() {
        ApiServer.startLocal()
    }

    private fun launchSplash(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // Starting from the launch intent also asserts that the manifest makes SplashActivity the
        // launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    // Lets the main thread take the network results, moving the clock on by step each round.
    private fun waitFor(step: Duration, done: () -> Boolean) {
        // At most 200 rounds, so about 4 seconds of sleep plus 200 steps of looper time; if done
        // never holds it returns without error and the caller's assert fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun nextStarted(splash: SplashActivity): Intent {
        var intent: Intent? = null
        // Keeps the first recorded start once one appears; if none appears in time, intent stays
        // null and the !! throws.
        waitFor(Duration.ofMillis(100)) { shadowOf(splash).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun firstLaunchAsksConsentThenGuideThenHome_secondLaunchDoesNotAsk() {
        val splash = launchSplash()
        waitFor(Duration.ZERO) { ShadowDialog.getLatestDialog() is PrivacyUserProtocolDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyUserProtocolDialog && dialog.isShowing)

        dialog.findViewById<View>(R.id.agree).performClick()
        val guide = nextStarted(splash)
        assertEquals(GuildActivity::class.java.name, guide.component!!.className)
        // Agreeing both starts the guide and finishes the splash.
        assertTrue(splash.isFinishing)

        val guild = Robolectric.buildActivity(GuildActivity::class.java, guide).setup().get()
        val pager = guild.findViewById<ViewPager>(R.id.vp_guide)
        // Jumps to the last page before the start button is clicked.
        pager.currentItem = pager.adapter!!.count - 1
        guild.findViewById<View>(R.id.guide_start).performClick()
        assertEquals(home, shadowOf(guild).nextStartedActivity.component!!.className)

        val again = launchSplash()
        assertEquals(home, nextStarted(again).component!!.className)
        // The latest dialog is still the one from the first launch, so the second launch showed no
        // consent dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun bannerOpensItsPageAndBackGoesHome() {
        // Both calls come before the first splash is built, so both launches in this test see
        // them.
        AppSession.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
        AppSession.getInstance().markToastShown()
        // With consent given, a launch goes on by itself; this first one also warms the connection.
        nextStarted(launchSplash())

        val splash = launchSplash()
        // The banner is taken as the first child of the root of the splash's binding.
        val banner = (splash.binding!!.root as ViewGroup).getChildAt(0)
        // A zero step only lets queued work run, without moving the clock, until the banner is
        // shown.
        waitFor(Duration.ZERO) { banner.isShown }
        banner.performClick()
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(splash.isFinishing)

        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("心理健康月", web.findViewById<TextView>(R.id.title).text.toString())
        // The banner's route must be appended to the web base's h5/index.html page.
        assertTrue(web.findViewById<WebView>(R.id.webView).url!!.endsWith("h5/index.html#/hybrid/infinite/news/1"))
        // Back from the page opened by the banner starts the home activity.
        web.onBackPressed()
        assertEquals(home, shadowOf(web).nextStartedActivity.component!!.className)
    }
}
