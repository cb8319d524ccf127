package com.selvavio.xinli.module.search

import android.app.Application
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
        await(ApiRepository.getInstance().fetchCourses(1, 10, "失眠", "", null))
        await(ApiRepository.getInstance().fetchCourses(1, 10, "入门", "", null))
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = search.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseAdapter
        idleUntil { history.itemCount >= 2 }
        search.findViewById<EditText>(R.id.search).setText("失")
        assertEquals(listOf<Any>("失眠"), history.data)
    }
}
