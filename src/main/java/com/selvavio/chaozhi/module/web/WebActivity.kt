package com.selvavio.chaozhi.module.web

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.selvavio.chaozhi.binding.ActivityWebBinding
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.draroro.base.BaseActivity
import com.tencent.smtt.sdk.WebView

/**
 * Shows an H5 page of the web site: a hash route such as "#/hybrid/store/free" is opened on the
 * H5 base URL, a full URL as it is.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {

    private var pageTitle: String? = null
    private var url: String = ""

    override fun getLayoutID(): Int = R.layout.activity_web

    override fun initIntentData() {
        pageTitle = intent.getStringExtra("title")
        val path = intent.getStringExtra("url") ?: ""
        url = if (path.startsWith("http")) path else AppSession.getInstance().getH5Url() + path
    }

    override fun initCustomView() {
        findViewById<TextView>(R.id.title).text = pageTitle
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun initXmlModel() = Unit

    override fun onBackPressed() {
        // Back first walks back through the pages opened inside the web view.
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(activity: Activity?, title: String?, url: String?) {
            if (activity != null) {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                activity.startActivity(intent)
            }
        }
    }
}
