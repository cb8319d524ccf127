/*
 * Hosts a ListenFragment full screen and adds one toolbar action that sends the user either to
 * login or to the listener history web page.
 */
package com.selvavio.xinli.module.home

import android.view.Menu
import android.view.MenuItem
import com.selvavio.chaozhi.binding.ActivityListenBaseBinding
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.module.login.LoginActivity
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.draroro.frame.util.StatusBarUtil

class ListenActivity : BaseActivity<ActivityListenBaseBinding>() {

    override fun initIntentData() {

    }

    override fun getLayoutID(): Int = R.layout.activity_listen

    override fun initToolBar() {
        // Status bar styling is applied before the base toolbar setup runs.
        StatusBarUtil.setStatusBar(window)
        super.initToolBar()
    }

    override fun initCustomView() {
        super.initCustomView()
        // replace rather than add, so the container holds a single ListenFragment, freshly created
        // on each call.
        val trans = supportFragmentManager.beginTransaction()
        trans.replace(R.id.container, ListenFragment.newInstance())
        trans.commit()
    }

    override fun initXmlModel() {

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        (menu?.add("")?.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // No item id is checked, so any selected item goes through this login check: logged-out
        // users get the login screen, logged-in users the history route appended to the session's
        // H5 base URL.
        if (!AppSession.getInstance().isLoggedIn) {
            LoginActivity.start(this)
        } else {
            WebActivity.start(this, "", AppSession.getInstance().getH5Url() + "#/listener/history")
        }
        return super.onOptionsItemSelected(item)
    }
}
