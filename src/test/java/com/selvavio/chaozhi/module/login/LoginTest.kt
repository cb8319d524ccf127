/*
 * Drives LoginActivity under Robolectric against the local API for password logins and SMS-code
 * logins. setUp clears the shared session's token so each test starts logged out. logIn fills in
 * the fixed phone number and a password, ticks agree and taps login. Success shows as the activity
 * finishing with the session logged in, and failure as a toast carrying the server's message.
 */
package com.selvavio.chaozhi.module.login

import android.widget.EditText
import android.widget.TextView
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val session = AppSession.getInstance()

    @Before
    fun setUp() {
        startApi()
        session.clearToken()
    }

    /**
     * Returns right after the tap; callers wait with idleUntil, since the login call completes
     * later.
     */
    private fun logIn(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.account).setText("13800000001")
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<TextView>(R.id.agree).performClick()
        activity.findViewById<TextView>(R.id.loginButton).performClick()
        return activity
    }

    @Test
    fun loggingInSavesTheTokenAndReturnsHome() {
        val activity = logIn("123456")
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertTrue(session.isLoggedIn)
        assertEquals("13800000001", session.getUser()?.phone)
        // Index 1 of the saved login credentials holds the password.
        assertEquals("123456", session.getSavedLoginCredentials()[1])
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val activity = logIn("wrong")
        idleUntil { ShadowToast.getLatestToast() != null }

        // The toast text is read from its view's message TextView, so the server's message is
        // compared as it is displayed.
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text
        assertEquals("手机号或密码错误", message.toString())
        assertFalse(activity.isFinishing)
        assertFalse(session.isLoggedIn)
    }

    @Test
    fun anSmsCodeLogsIn() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.account).setText("13800000001")
        // Tapping helpText comes first in this flow, which then uses the sendCode button and the
        // code field.
        activity.findViewById<TextView>(R.id.helpText).performClick()
        activity.findViewById<TextView>(R.id.sendCode).performClick()
        // Waits for the sendCode text to contain 秒 before the code is read from the server.
        idleUntil { activity.findViewById<TextView>(R.id.sendCode).text.contains("秒") }
        // ApiServer.smsCode returns the code the local server issued for this number, so the test
        // can type it in.
        activity.findViewById<EditText>(R.id.code).setText(ApiServer.smsCode("13800000001"))
        activity.findViewById<TextView>(R.id.agree).performClick()
        activity.findViewById<TextView>(R.id.loginButton).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(session.isLoggedIn)
    }
}
