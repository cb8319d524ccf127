/*
 * Checks LearnFragment's agreement flow. With a user logged in by setUp, adding the fragment to a
 * bare activity makes it show a ProtocolDialog for an unconfirmed purchase. Filling in a name and
 * an ID number and tapping agree then closes the dialog and marks that purchase as confirmed on
 * the server, which the test reads back with fetchPurchaseList.
 */
package com.selvavio.chaozhi.module.home

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.widget.dialog.ProtocolDialog
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnFragmentTest {

    @Before
    fun setUp() {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
    }

    @Test
    fun unconfirmedProductShowsTheDialogAndAgreeingConfirmsItOnTheServer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its loading has started before the wait
        // below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LearnFragment.newInstance()).commitNow()
        // order 501 (product 1) is the user's first purchase and its agreement is unconfirmed
        idleUntil { ShadowDialog.getLatestDialog() is ProtocolDialog }
        val dialog = ShadowDialog.getLatestDialog() as ProtocolDialog
        // The dialog's productId holds the order id 501, not the product id 1.
        assertEquals(501, dialog.productId)

        dialog.findViewById<EditText>(R.id.name)!!.setText("张三")
        dialog.findViewById<EditText>(R.id.idcard)!!.setText("11010519491231002X")
        dialog.findViewById<View>(R.id.readAgree)!!.performClick()
        idleUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)

        // Reads the purchase list back from the server with arguments 1 and 1 and finds order 501,
        // whose is_agreement_confirm must now be 1.
        val products = await(ApiRepository.getInstance().fetchPurchaseList(1, 1))
        assertEquals(1, products!!.first { it.id == 501 }.is_agreement_confirm)
    }
}
