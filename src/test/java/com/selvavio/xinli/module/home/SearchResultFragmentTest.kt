/*
 * Checks that the drawer's 免费 option narrows the all-courses page of SearchResultFragment from 7
 * to 2 courses. narrowsAfter stores the config and adds the fragment, then runs a hook that may
 * rebuild the view. It finds the child page whose categoryId is empty and waits for its full list.
 * It then binds and clicks drawer option 0, taps confirm and checks the narrowed names, and
 * finally destroys the activity.
 */
package com.selvavio.xinli.module.home

import android.app.Application
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.draroro.base.BaseAdapter
import com.selvavio.chaozhi.api.bean.CourseBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.module.search.SearchListFragment
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultFragmentTest {

    @Test
    fun aDrawerFilterNarrowsTheCourses() = narrowsAfter {}

    @Test
    fun aDrawerFilterNarrowsTheCoursesOnceTheViewIsMadeAgain() = narrowsAfter {
        idleUntil { it.childFragmentManager.fragments.isNotEmpty() }
        it.requireFragmentManager().beginTransaction().detach(it).commitNow()
        it.requireFragmentManager().beginTransaction().attach(it).commitNow()
    }

    private fun narrowsAfter(remake: (SearchResultFragment) -> Unit) {
        startApi()
        val session = AppSession.getInstance()
        session.config = await(ApiRepository.getInstance().fetchConfig())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val fragment = SearchResultFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        remake(fragment)
        idleUntil { fragment.childFragmentManager.fragments.isNotEmpty() }
        // The page with an empty categoryId holds all courses.
        val page = fragment.childFragmentManager.fragments.filterIsInstance<SearchListFragment>()
            .first { it.arguments?.getString("categoryId") == "" }
        val courses = page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        idleUntil { courses.itemCount > 0 }
        assertEquals(7, courses.itemCount)

        // the drawer's only group besides the tabs is 价格: 免费, 付费
        val options = (fragment.requireView().findViewById<LinearLayout>(R.id.filterLayout).getChildAt(0))
            .findViewById<RecyclerView>(R.id.recyclerView)
        val optionAdapter = options.adapter as BaseAdapter
        val holder = optionAdapter.createViewHolder(options, 0)
        // Position 0 of that group is 免费.
        optionAdapter.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        // The choice takes effect only on confirm.
        fragment.requireView().findViewById<android.view.View>(R.id.confirm).performClick()
        idleUntil { courses.itemCount == 2 }
        assertEquals(listOf("正念减压入门", "家庭会议怎么开"), courses.data.map { (it as CourseBean).name })
        // the other pages' requests end with the screen, not in the next test
        controller.destroy()
    }
}
