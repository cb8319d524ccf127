/*
 * Checks that picking a category on AdvisoryFragment narrows its teacher list. The config is
 * fetched and stored in the session first, and the fragment is added to a plain activity. The test
 * waits for the unfiltered list of 5 teachers and opens the popup behind the year view. It binds
 * the popup option at position 2 by hand, then waits for a list of one teacher and the category
 * label on the year view.
 */
package com.selvavio.xinli.module.home

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.draroro.base.BaseAdapter
import com.selvavio.chaozhi.api.bean.TeacherBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvisoryFragmentTest {

    @Test
    fun choosingACategoryNarrowsTheTeacherList() {
        startApi()
        val session = AppSession.getInstance()
        // Stored in the session before the fragment is made, so the screen has the config when it
        // builds.
        session.config = await(ApiRepository.getInstance().fetchConfig())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AdvisoryFragment.newInstance()
        // commitNow creates the view at once, so requireView() on the next line works.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val teachers = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_teacher).adapter as BaseAdapter
        idleUntil { teachers.itemCount > 0 }
        assertEquals(5, teachers.itemCount)

        fragment.requireView().findViewById<TextView>(R.id.year).performClick()
        // Tapping the year view opens a popup window, reached through the application shadow.
        val options = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        val optionAdapter = options.adapter as BaseAdapter
        // Binding a holder directly avoids laying out the popup's list; viewType 0 is the
        // adapter's only type used here.
        val holder = optionAdapter.createViewHolder(options, 0)
        // the third option of the category group is 婚姻情感
        optionAdapter.bindViewHolder(holder, 2)
        holder.itemView.performClick()
        // The list shrinks once the filtered reply arrives, so polling waits for exactly one item.
        idleUntil { teachers.itemCount == 1 }
        assertEquals(listOf("李明"), teachers.data.map { (it as TeacherBean).name })
        assertEquals("婚姻情感", fragment.requireView().findViewById<TextView>(R.id.year).text.toString())
    }
}
