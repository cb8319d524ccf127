/*
 * Hosts the home screen's four tab fragments behind a bottom navigation bar. The learn and user
 * tabs open login instead when no user is logged in. initHomeViews attaches every fragment to one
 * container and shows only the first. The navigation listener maps tab ids to fragment indices 0
 * to 3 in that same order. A LoginEvent replaces the user fragment at index 2 and returns to the
 * home tab. Creating the activity or delivering a new intent refreshes two local DAOs for a
 * logged-in user.
 */
package com.selvavio.chaozhi.module.home

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.xinli.R
import com.selvavio.xinli.module.home.AdvisoryFragment
import com.selvavio.xinli.module.home.MyFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.greenrobot.eventbus.Subscribe

class MainActivity : HomeBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreUserState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        restoreUserState()
    }

    /**
     * This runs from both onCreate and onNewIntent, so a reused instance also refreshes. It does
     * nothing for logged-out users. A null DAO is skipped, and any exception from a refresh is
     * swallowed so the screen still opens.
     */
    private fun restoreUserState() {
        if (!AppSession.getInstance().isLoggedIn) return
        try {
            downloadDao?.refresh()
            dataLibraryDao?.refresh()
        } catch (_: Exception) {
        }
    }

    override fun initHomeData() {
        // A null icon tint list lets the menu icons keep their own colours instead of a uniform
        // tint.
        findViewById<BottomNavigationView>(R.id.navigation).itemIconTintList = null
        //设置选择和未选择的状态
        val states = arrayOf<IntArray>(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        //状态对应颜色值
        val colors = intArrayOf(
            resources.getColor(R.color._8C8D99),
            resources.getColor(R.color.colorAccent)
        )
        val colorStateList = ColorStateList(states, colors)
        findViewById<BottomNavigationView>(R.id.navigation).itemTextColor = colorStateList
        // Item ids map to list indices in the same order initHomeViews adds fragments: home 0,
        // learn 1, user 2, wx 3.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> switchFragment(0)
                R.id.navigation_learn -> {
                    if (!AppSession.getInstance().isLoggedIn) { openLogin(); return@setOnNavigationItemSelectedListener false }
                    else switchFragment(1)
                }

                R.id.navigation_user -> {
                    if (!AppSession.getInstance().isLoggedIn) { openLogin(); return@setOnNavigationItemSelectedListener false }
                    else switchFragment(2)
                }

                R.id.navigation_wx -> switchFragment(3)
            }
            // Returning true marks the tapped item as selected; when openLogin() runs instead of a
            // fragment switch, false keeps the current tab.
            true
        }
    }

    /**
     * Banner auto-play is forwarded only to the home fragment at index 0.
     */
    override fun onBannerVisibilityChanged(visible: Boolean) {
        (fragments[0] as HomeFragment?)?.setBannerAutoPlay(visible)
    }

    /**
     * The list is cleared first so it holds exactly these four. All four are added and hidden in
     * one transaction, and then index 0 is shown. They stay attached, so switching tabs can show
     * and hide them instead of recreating them.
     */
    override fun initHomeViews() {
        fragments.clear()
        fragments.add(HomeFragment.newInstance())
        fragments.add(LearnFragment.newInstance())
        fragments.add(MyFragment.newInstance())
        fragments.add(AdvisoryFragment.newInstance())
        val transaction = supportFragmentManager.beginTransaction()
        for (i in fragments.indices) {
            transaction.add(R.id.frameLayout, fragments[i])
            transaction.hide(fragments[i])
        }
        transaction.show(fragments[0])
        transaction.commit()
    }

    /**
     * EventBus calls this for each posted LoginEvent, whether the user just logged in or out.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        val transaction = supportFragmentManager.beginTransaction()
        // The old fragment at index 2 is removed from the manager, and the list slot then gets a
        // new user fragment.
        transaction.remove(fragments[2])
        transaction.commit()
        fragments[2] = MyFragment.newInstance()
        // Setting selectedItemId runs the selection listener above, which switches to fragment 0.
        // This leaves the discarded index-2 fragment off screen.
        findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_home
        // For a logged-in user, the live-tip flag is reset before fetchLiveTips(), so the tip can
        // be shown again for the new session.
        if (AppSession.getInstance().isLoggedIn) {
            setLiveTipShown(false)
            fetchLiveTips()
        }
    }

}
