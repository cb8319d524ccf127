/*
 * Tests MainActivity's back-key handling and its update prompt under Robolectric with the local
 * API. setUp resets the shared AppSession to logged out with subject 1 before each test, so state
 * left by other tests does not carry over. The back test logs in first so the pop banner appears.
 * The update test lowers the installed versionName so the startup check shows an
 * UpdateDialogFragment tagged Show, then compares that optional dialog with one built as forced.
 */
package com.selvavio.chaozhi.module.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.chaozhi.widget.dialog.UpdateDialogFragment
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.module.home.MainActivity
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeBaseActivityTest {

    @Before
    fun setUp() {
        startApi()
        AppSession.getInstance().clearToken()
        AppSession.getInstance().saveSubject(1)
    }

    @Test
    fun backClosesThePopBannerFirst_thenAsksForASecondPress() {
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pop = activity.findViewById<View>(R.id.banner_pop_layout)
        idleUntil { pop.visibility == View.VISIBLE }
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

        // The first back press is taken by the visible banner: it hides the banner and shows no
        // exit toast.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(View.GONE, pop.visibility)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Only the second press shows the exit prompt, and the activity is still not finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun updatingOpensTheStorePage_aForcedUpdateCannotBePutOff() {
        val app = RuntimeEnvironment.getApplication()
        // The stand-in's latest version is 1.0.0 with grade 2; this install is older.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The update check completes later, so this waits until the fragment tagged Show is
        // attached before checking its type.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("Show") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Show") is UpdateDialogFragment)
        val optional = activity.supportFragmentManager.findFragmentByTag("Show") as DialogFragment
        // Idling lets the dialog show so its buttons exist; with the older install the prompt is
        // optional, meaning it is cancelable and its negative button is visible.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(optional.isCancelable)
        assertEquals(View.VISIBLE, (optional.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility)

        // the stand-in's update is a page, not an .apk: it opens in the store
        (optional.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Several activities may have been started, so this drains every recorded start and
        // requires exactly one ACTION_VIEW, whose query must name this app's package.
        val store = generateSequence { shadowOf(activity).nextStartedActivity }.single { it.action == Intent.ACTION_VIEW }
        assertEquals("pkgname=" + app.packageName, store.data!!.query)

        // Built directly with grade 3 instead of 2, an empty second argument and a download page
        // URL, then shown under another tag; this one must not be cancelable and must hide its
        // negative button.
        val forced = UpdateDialogFragment.getInstance("1.0.0", "", 3, "https://web.edu-service.example/h5/download.html")
        forced.show(activity.supportFragmentManager, "forced")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(forced.isCancelable)
        assertEquals(View.GONE, (forced.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
