/*
 * Checks how WebActivity.start decides which URL to load: a route beginning with # is appended to
 * AppSession's H5 url, while a full https URL is loaded unchanged. The shown title is checked as
 * well.
 */
package com.selvavio.chaozhi.module.web

import android.app.Activity
import android.widget.TextView
import com.selvavio.chaozhi.R
import com.selvavio.chaozhi.data.AppSession
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /**
     * start only records the Intent on from, so WebActivity is built from that Intent to see the
     * extras start set.
     */
    private fun open(title: String, url: String): WebActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebActivity.start(from, title, url)
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun routeOpensOnTheH5BaseAndFullUrlAsItIs() {
        AppSession.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
        val store = open("商城", "#/hybrid/store/free")
        assertEquals("商城", store.findViewById<TextView>(R.id.title).text.toString())
        // The expected URL is built from getH5Url after init, so it follows whatever web base init
        // was given.
        assertEquals(AppSession.getInstance().getH5Url() + "#/hybrid/store/free", store.findViewById<WebView>(R.id.webView).url)

        // An empty title is passed here, and only the loaded URL is checked.
        val page = open("", "https://web.edu-service.example/h5/index.html#/listener/history")
        assertEquals("https://web.edu-service.example/h5/index.html#/listener/history", page.findViewById<WebView>(R.id.webView).url)
    }
}
