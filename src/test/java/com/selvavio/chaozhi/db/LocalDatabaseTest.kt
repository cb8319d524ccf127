/*
 * Checks that DataLibraryDao keeps downloads apart per logged-in user. One Robolectric test starts
 * the local API, logs in as one phone number and stores a document. It then switches accounts and
 * compares the file ids the DAO lists after each refresh.
 */
package com.selvavio.chaozhi.db

import android.app.Application
import com.selvavio.chaozhi.dao.DataLibraryDao
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.xinli.await
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {

    @Test
    fun eachUserSeesOnlyTheirOwnDownloads() {
        val app = RuntimeEnvironment.getApplication()
        startApi()
        val documents = DataLibraryDao(app)
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        // Called after every login and before each insert or read, because the one DAO instance is
        // kept across all three logins.
        documents.refresh()
        documents.insert(1, "情绪日记模板", app.filesDir.path + "/1.pdf")

        await(ApiRepository.getInstance().loginWithPassword("13800000002", "abc123"))
        documents.refresh()
        assertEquals(emptyList<Int>(), documents.allData.map { it.file_id })

        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        documents.refresh()
        assertEquals(listOf(1), documents.allData.map { it.file_id })
    }
}
