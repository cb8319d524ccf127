/*
 * Runs ApiRepository requests against the API that startApi starts, with no saved token. It checks
 * paging and filtering through the totals and row ids of the answers.
 */
package com.selvavio.chaozhi.data

import android.app.Application
import com.selvavio.xinli.outcome
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiRepositoryTest {

    private val session = AppSession.getInstance()

    @Before
    fun setUp() {
        startApi()
        session.clearToken()
    }

    @Test
    fun courseListPages() {
        val page = outcome(ApiRepository.getInstance().fetchCourses(2, 5)) as com.selvavio.chaozhi.api.response.ListResponse.Page<*>
        // Page 2 with a size of 5 over 7 courses holds only the last 2, while total still counts
        // all 7.
        assertEquals(7, page.total)
        assertEquals(2, page.rows.size)
    }

    @Test
    fun newsAndDocumentsAreAskedForByTheirOwnFields() {
        // news 3 and 6 are of category 2; product 3 holds one document
        val news = outcome(ApiRepository.getInstance().fetchNews(2, 1, 10)) as com.selvavio.chaozhi.api.response.NewsResponse
        assertEquals(listOf(3, 6), news.rows.map { it.id })
        // The filter argument comes first for news, fetchNews(2, 1, 10), but last for documents,
        // fetchDataLibrary(1, 10, 3).
        val documents = outcome(ApiRepository.getInstance().fetchDataLibrary(1, 10, 3)) as com.selvavio.chaozhi.api.response.DataLibraryResponse
        assertEquals(listOf(3), documents.rows.map { it.file_id })
    }
}
