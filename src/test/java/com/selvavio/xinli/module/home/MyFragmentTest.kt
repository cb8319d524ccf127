/*
 * Adds MyFragment to a plain activity after logging in, and polls until the user's name text is
 * found and the unread badge is visible. Then both are asserted visible.
 */
package com.selvavio.xinli.module.home

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFragmentTest {

    @Test
    fun showsTheUserAndTheUnreadNotices() {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MyFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val names = ArrayList<View>()
        // Both parts are re-checked on each poll, since the profile and the notices can arrive in
        // either order.
        idleUntil {
            fragment.requireView().findViewsWithText(names, "林晓", View.FIND_VIEWS_WITH_TEXT)
            names.isNotEmpty() && fragment.requireView().findViewById<View>(R.id.unread).visibility == View.VISIBLE
        }
        assertEquals(View.VISIBLE, names.single().visibility)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.unread).visibility)
    }
}
