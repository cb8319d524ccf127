/*
 * Registers a new account through ApiRepository, logs in with it, then closes it from
 * AccountActivity. Tapping resetAccount and then agree opens a code dialog, where a fresh SMS code
 * is requested and entered. Confirming must finish the activity and leave the session logged out.
 */
package com.selvavio.chaozhi.module.setting

import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {

    @Test
    fun anAccountClosedWithItsSmsCodeIsLoggedOut() {
        startApi()
        val session = AppSession.getInstance()
        // A fresh account, so the stand-in's other accounts stay for the other tests.
        val phone = "13900000009"
        // A fresh number needs a registration code first; registerAccount then uses that code from
        // the local server.
        await(ApiRepository.getInstance().sendRegisterCode(phone, null, null, null, null))
        await(ApiRepository.getInstance().registerAccount(phone, ApiServer.smsCode(phone), "pw1234", "新用户"))
        await(ApiRepository.getInstance().loginWithPassword(phone, "pw1234"))

        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.resetAccount).performClick()
        // Agree on the first dialog opens a second one, which is fetched again as the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.agree).performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The registration code is kept so the wait below can tell when sendCode has replaced it
        // with a new one.
        val registerCode = ApiServer.smsCode(phone)
        dialog.findViewById<TextView>(R.id.sendCode).performClick()
        idleUntil { ApiServer.smsCode(phone) != registerCode }
        dialog.findViewById<EditText>(R.id.code).setText(ApiServer.smsCode(phone))
        dialog.findViewById<TextView>(R.id.confirm).performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertFalse(session.isLoggedIn)
    }
}
