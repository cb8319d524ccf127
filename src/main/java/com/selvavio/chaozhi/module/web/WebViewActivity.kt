/*
 * Reads the title and URL from the intent when the view is built, and keeps no state in fields.
 * Back first steps through the web view's own history. When that history is empty, it launches the
 * home screen and finishes if backHome was set, and otherwise leaves normally.
 */
package com.selvavio.chaozhi.module.web

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvavio.chaozhi.binding.ActivityWebviewBinding
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.tencent.smtt.sdk.WebView

/**
 * Shows a page by its full URL under the given title. Opened with backHome (from the splash
 * banner), leaving it goes to the home screen.
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    override fun getLayoutID(): Int = R.layout.activity_webview

    override fun initIntentData() = Unit

    override fun initCustomView() {
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("title")
        // A missing URL loads an empty string.
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initXmlModel() = Unit

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (intent.getBooleanExtra("backHome", false)) {
            HomeBaseActivity.launch(this)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * backHome defaults to false, so only callers that pass true reach the home-screen branch
         * of onBackPressed.
         */
        fun start(activity: Activity, title: String, url: String?, backHome: Boolean = false) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("backHome", backHome)
            activity.startActivity(intent)
        }
    }
}
