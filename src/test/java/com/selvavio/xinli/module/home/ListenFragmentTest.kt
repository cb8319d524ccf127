/*
 * Tests the booking dialog reached from a teacher's 倾听 button on ListenActivity. openBooking
 * starts the server, logs in and waits for the teacher list. It binds a holder for the wanted
 * teacher and clicks that button, then returns the activity and the latest dialog. One test
 * confirms with the default input and expects the pay page. The other enters a short number and
 * expects the server's message in a toast, no started activity and a closed dialog.
 */
package com.selvavio.xinli.module.home

import android.app.Application
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draroro.base.BaseAdapter
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListenFragmentTest {

    /** Opens the booking dialog of 陈思远 on the listen screen. */
    private fun openBooking(): Pair<ListenActivity, Dialog> {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        val activity = Robolectric.buildActivity(ListenActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter may not be set yet, so a missing one counts as zero items.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val teachers = list.adapter as BaseAdapter
        val holder = teachers.createViewHolder(list, 0)
        // indexOfFirst returns -1 if the teacher is absent, and binding that position then fails.
        teachers.bindViewHolder(holder, teachers.data.indexOfFirst { (it as TeacherBean).name == "陈思远" })
        val buttons = ArrayList<View>()
        holder.itemView.findViewsWithText(buttons, "倾听", View.FIND_VIEWS_WITH_TEXT)
        buttons.single().performClick()
        // The dialog shown by the button click is the latest dialog.
        return activity to ShadowDialog.getLatestDialog()
    }

    @Test
    fun bookingAListenerEndsOnThePayPage() {
        val (activity, dialog) = openBooking()
        dialog.findViewById<Button>(R.id.confirm).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("url")!!.startsWith("#/pay/"))
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun aRefusedBookingShowsTheServersMessageAndNoPayPage() {
        val (activity, dialog) = openBooking()
        // A three-digit number, which the server refuses with the message checked below.
        dialog.findViewById<EditText>(R.id.editText).setText("123")
        dialog.findViewById<Button>(R.id.confirm).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }

        assertEquals("请输入正确的手机号", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        // nextStartedActivity is null when no activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(dialog.isShowing)
    }
}
