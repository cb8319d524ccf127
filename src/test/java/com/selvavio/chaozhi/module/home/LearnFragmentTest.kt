package com.selvavio.chaozhi.module.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.selvavio.chaozhi.api.bean.PurchProduct
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.widget.dialog.ProtocolDialog
import com.selvavio.xinli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LearnFragmentTest {

    /** Runs the main looper until done() holds, while requests work on their io threads. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Before
    fun setUp() {
        ApiServer.startLocal()
        AppSession.getInstance().init(RuntimeEnvironment.getApplication(), "https://api.edu-service.example/", "https://web.edu-service.example/")
        var loggedIn = false
        ApiRepository.getInstance().loginWithPassword("13800000001", "123456").apply { onSuccess { loggedIn = true } }.subscribe()
        awaitMain { loggedIn }
    }

    @Test
    fun unconfirmedProductShowsTheDialogAndAgreeingConfirmsItOnTheServer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LearnFragment.newInstance()).commitNow()
        // order 501 (product 1) is the user's first purchase and its agreement is unconfirmed
        awaitMain { ShadowDialog.getLatestDialog() is ProtocolDialog }
        val dialog = ShadowDialog.getLatestDialog() as ProtocolDialog
        assertEquals(501, dialog.productId)

        dialog.findViewById<EditText>(R.id.name)!!.setText("张三")
        dialog.findViewById<EditText>(R.id.idcard)!!.setText("11010519491231002X")
        dialog.findViewById<View>(R.id.readAgree)!!.performClick()
        awaitMain { !dialog.isShowing }
        assertFalse(dialog.isShowing)

        var products: List<PurchProduct>? = null
        ApiRepository.getInstance().fetchPurchaseList(1, 1).apply { onSuccess { products = it } }.subscribe()
        awaitMain { products != null }
        assertEquals(1, products!!.first { it.id == 501 }.is_agreement_confirm)
    }
}
