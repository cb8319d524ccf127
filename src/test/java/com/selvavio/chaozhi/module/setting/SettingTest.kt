/*
 * Checks that SettingActivity's logout button ends the session set by saveToken and finishes the
 * activity.
 */
package com.selvavio.chaozhi.module.setting

import android.widget.TextView
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.startApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingTest {

    @Test
    fun loggingOutClearsTheToken() {
        startApi()
        val session = AppSession.getInstance()
        // A token is saved directly, without a server login, so that logout has one to clear.
        session.saveToken("token-of-a-session")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.logout).performClick()

        assertFalse(session.isLoggedIn)
        assertTrue(activity.isFinishing)
    }
}
