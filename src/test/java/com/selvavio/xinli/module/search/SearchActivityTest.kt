/*
 * Tests SearchActivity and SearchResultActivity after a login. A keyword search is handed to the
 * results screen through the intent it starts. The history list is filtered as the user types.
 * freeCourses picks 免费 in the drawer and checks the names on the all-courses tab or another tab,
 * with extra confirms or a recreated screen. Each path stores the config in the session before the
 * screen is built.
 */
package com.selvavio.xinli.module.search

import android.app.Application
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draroro.base.BaseAdapter
import com.selvavio.chaozhi.api.bean.CourseBean
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {

    private val session = AppSession.getInstance()

    @Before
    fun setUp() {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
    }

    @Test
    fun searchingAKeywordListsTheMatchingCourses() {
        session.config = await(ApiRepository.getInstance().fetchConfig())

        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val box = search.findViewById<EditText>(R.id.search)
        box.setText("入门")
        // The search action starts SearchResultActivity; Robolectric only records the intent,
        // which the next line uses to build that screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val results = Robolectric.buildActivity(SearchResultActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val page = results.supportFragmentManager.fragments.filterIsInstance<SearchListFragment>()
            .first { it.arguments?.getString("categoryId") == "" }
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        idleUntil { adapter.itemCount > 0 }
        assertEquals(listOf("情绪管理七讲", "正念减压入门"), adapter.data.map { (it as CourseBean).name })
    }

    @Test
    fun typingFiltersTheHistory() {
        // Each search by keyword is expected to land in the history shown on the search screen.
        await(ApiRepository.getInstance().fetchCourses(1, 10, "失眠", "", null))
        await(ApiRepository.getInstance().fetchCourses(1, 10, "入门", "", null))
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = search.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        idleUntil { history.itemCount >= 2 }
        search.findViewById<EditText>(R.id.search).setText("失")
        // Typing filters at once, with no looper idle: only entries containing 失 remain.
        assertEquals(listOf<Any>("失眠"), history.data)
    }

    @Test
    fun confirmingTwiceListsEachCourseOnce() = assertEquals(listOf("正念减压入门", "家庭会议怎么开"), freeCourses(2, false))

    @Test
    fun theDrawerStillNarrowsTheCoursesOnceTheScreenIsMadeAgain() = assertEquals(listOf("正念减压入门", "家庭会议怎么开"), freeCourses(1, true))

    /**
     * Tab 3 is not shown at confirm, yet opening it must show only its free course.
     */
    @Test
    fun aTabNotYetShownAtConfirmIsNarrowedToo() = assertEquals(listOf("家庭会议怎么开"), freeCourses(1, false, 3))

    /** Opens all courses (after recreating the screen if remake), picks 免费 in the drawer, taps confirm taps times and shows tab. */
    private fun freeCourses(taps: Int, remake: Boolean, tab: Int = 0): List<String?> {
        session.config = await(ApiRepository.getInstance().fetchConfig())
        val controller = Robolectric.buildActivity(SearchResultActivity::class.java).setup()
        // recreate rebuilds the activity, so the drawer and pages checked below belong to the new
        // instance.
        if (remake) controller.recreate()
        val results = controller.get()
        // Finds the page of the given category; an empty string gives all courses.
        fun list(category: String) = results.supportFragmentManager.fragments.filterIsInstance<SearchListFragment>()
            .first { it.arguments?.getString("categoryId") == category }.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        var courses = list("")
        idleUntil { courses.itemCount == 7 }
        val options = results.findViewById<LinearLayout>(R.id.filterLayout).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        val holder = options.adapter!!.createViewHolder(options, 0)
        options.adapter!!.bindViewHolder(holder, 0)
        holder.itemView.performClick()
        repeat(taps) { results.findViewById<View>(R.id.confirm).performClick() }
        // Any change from 7 means the narrowed reply has arrived.
        idleUntil { courses.itemCount != 7 }
        if (tab > 0) {
            results.findViewById<ViewPager>(R.id.viewPager).currentItem = tab
            courses = list("$tab")
            idleUntil { courses.itemCount > 0 }
        }
        await(ApiRepository.getInstance().fetchConfig()) // a later request, by whose end the earlier replies are in
        // Destroying the screen ends its pages' requests, so they do not reach the next test.
        return courses.data.map { (it as CourseBean).name }.also { controller.destroy() }
    }
}
