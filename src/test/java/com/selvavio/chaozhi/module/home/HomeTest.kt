/*
 * Exercises MainActivity's home screen and bottom tabs under Robolectric against the local API.
 * setUp resets the shared session to logged out with subject 1, and tests that need an account log
 * in with await before building the activity. The checks cover the home tab's server data and a
 * product card's store link, and the login redirect from a gated tab. They also cover the user and
 * wx tabs' fragments in the chaozhi MainActivity, and the live-tip dialog that follows closing the
 * pop banner.
 */
package com.selvavio.chaozhi.module.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.widget.dialog.LiveTipDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.module.home.AdvisoryFragment
import com.selvavio.xinli.module.home.MainActivity
import com.selvavio.xinli.module.home.MyFragment
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * A getter, so each use reads the current Robolectric application rather than one captured
     * when the test object was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApi()
        AppSession.getInstance().clearToken()
        AppSession.getInstance().saveSubject(1)
    }

    @Test
    fun homeOpensOnTheHomeTabWithTheServersData() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val products = activity.findViewById<RecyclerView>(R.id.subject_recycler)
        val news = activity.findViewById<RecyclerView>(R.id.day_news_recycler)
        // Both lists fill from the network, so this waits until each adapter exists and has rows;
        // a null adapter counts as 0.
        idleUntil { (products.adapter?.itemCount ?: 0) > 0 && (news.adapter?.itemCount ?: 0) > 0 }

        val tabs = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(R.id.navigation_home, tabs.selectedItemId)
        // every tab shows, not only the selected one's label
        assertTrue((0 until tabs.menu.size()).all { tabs.menu.getItem(it).icon != null })
        assertTrue(activity.supportFragmentManager.fragments.first { it is HomeFragment }.isVisible)
        assertTrue(news.adapter!!.itemCount > 0)
        // the subject's weike shows beside the home activities
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_weike).visibility)

        // A product card opens its store page.
        products.measure(0, 0)
        // The RecyclerView is measured and laid out by hand in a 1080 by 1920 box so that it binds
        // rows; only then can position 0 be found and clicked.
        products.layout(0, 0, 1080, 1920)
        products.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first product must start an activity whose url extra is a store product route.
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("url")!!.startsWith("#/hybrid/store/product/"))
    }

    @Test
    fun aGatedTabTappedWhileLoggedOutOpensLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item stands for a tap on the user tab while no one is logged in.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_user

        // Drains every recorded start and maps each to its class name, because the login screen
        // need not be the only start or the first one.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.contains(LoginActivity::class.java.name))
    }

    @Test
    fun theChaozhiUserAndWxTabsShowTheirOwnFragments() {
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        // The chaozhi MainActivity is named in full because the imported MainActivity is the xinli
        // one.
        val activity = Robolectric.buildActivity(com.selvavio.chaozhi.module.home.MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        // A lambda, so each call reads the fragments that are visible at that moment.
        val visible = { activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass } }

        navigation.selectedItemId = R.id.navigation_user
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one visible fragment is expected after each switch, so the previous tab's
        // fragment must be hidden.
        assertEquals(listOf(MyFragment::class.java), visible())

        navigation.selectedItemId = R.id.navigation_wx
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AdvisoryFragment::class.java), visible())
    }

    @Test
    fun todaysLivesShowOnceThePopBannerIsClosed() {
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pop = activity.findViewById<View>(R.id.banner_pop_layout)
        idleUntil { pop.visibility == View.VISIBLE }
        // Closing the banner leads to the LiveTipDialog, which this waits for before checking it.
        activity.findViewById<View>(R.id.closePopBanner).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is LiveTipDialog }

        assertEquals(View.GONE, pop.visibility)
        // The dialog must have filled its liveList with at least one row.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.liveList).childCount > 0)
    }
}
