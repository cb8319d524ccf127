/*
 * Wires each settings row to its screen or action in initCustomView. The agreement rows open
 * WebViewActivity with URLs from the session config, and the about row opens WebActivity with a
 * route. The logout row's visibility is checked again in onResume, so it is current each time the
 * screen returns to the front.
 */
package com.selvavio.chaozhi.module.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import com.draroro.base.BaseActivity
import com.selvavio.chaozhi.app.Const
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.event.LoginEvent
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.chaozhi.module.web.WebViewActivity
import com.selvavio.xinli.R
import org.greenrobot.eventbus.EventBus

/**
 * Settings: the account (and closing it), playing over Wi-Fi only, the agreements, the about page
 * and logging out.
 */
class SettingActivity : BaseActivity<ViewDataBinding>() {

    override fun getLayoutID() = R.layout.activity_setting

    override fun initIntentData() {}

    override fun initXmlModel() {}

    override fun initCustomView() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.settingAccount).setOnClickListener { AccountActivity.start(this) }
        findViewById<CompoundButton>(R.id.wifiSwitch).run {
            // Any stored value other than "1", including none, shows the switch off.
            isChecked = AppSession.getInstance().getWifi() == "1"
            // Saves "1" or "0" on every toggle, with no confirmation step.
            setOnCheckedChangeListener { _, checked -> AppSession.getInstance().saveWifi(if (checked) "1" else "0") }
        }
        findViewById<View>(R.id.settingProtocolUser).setOnClickListener {
            // The URL is null when the config or its agreement is missing, and it is passed on as
            // it is.
            WebViewActivity.start(this, getString(R.string.setting_protocol_user), AppSession.getInstance().config?.agreement?.user_service)
        }
        findViewById<View>(R.id.settingProtocol).setOnClickListener {
            WebViewActivity.start(this, getString(R.string.setting_protocol), AppSession.getInstance().config?.agreement?.user_privacy)
        }
        findViewById<View>(R.id.settingAbout).setOnClickListener {
            WebActivity.start(this, getString(R.string.setting_about), Const.ROUTER_ABOUT)
        }
        findViewById<View>(R.id.logout).setOnClickListener { logout() }
    }

    override fun onResume() {
        super.onResume()
        // Shown only while logged in; closing the account on the account screen also logs out.
        findViewById<View>(R.id.logout).visibility = if (AppSession.getInstance().isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * Follows the same order as closing an account: clear the token, post LoginEvent, then close.
     */
    private fun logout() {
        AppSession.getInstance().clearToken()
        EventBus.getDefault().post(LoginEvent())
        finish()
    }

    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
