/*
 * Covers downloading lessons of course 1 from the player and managing them on the downloads
 * screen. Each test logs in and initialises DownloadHelper. download() then opens a lesson and
 * taps the player's 下载 button. completed() counts the helper's completion log lines, so
 * waitFor(completed() == n) gates each next step, and the count grows with every download in a
 * test. The downloads screen is built fresh afterwards, its rows are found by their text, and
 * deletions are confirmed through the latest AlertDialog's positive button.
 */
package com.selvavio.xinli.module.course

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.db.DownloadDao
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.module.course.CourseInfoActivityTest.Companion.waitFor
import com.selvavio.xinli.module.download.MyDownloadActivity
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import player.download.DownloadHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonDownloadTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        // Gives the download helper the application context before any screen starts a download.
        DownloadHelper.getInstance().init(app)
    }

    @Test
    fun aDownloadedLessonShowsInMyDownloadsAndDeletingRemovesIt() {
        // the first lesson of an owned course, downloaded from its player
        download(course().setup())
        waitFor { completed() == 1 }

        val downloads = Robolectric.buildActivity(MyDownloadActivity::class.java).setup().get()
        val videos = downloads.findViewById<RecyclerView>(R.id.recyclerViewVideo)
        waitFor { videos.findViewHolderForAdapterPosition(0) != null }
        val row = videos.findViewHolderForAdapterPosition(0)!!.itemView
        // withText fails unless exactly one view under the row contains the text, so this asserts
        // the row names vod-101.
        row.withText("vod-101")

        row.withText("删除").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { videos.adapter!!.itemCount == 0 }
        // Deleting must clear the database row and the helper's media list, not only the row on
        // screen.
        assertEquals(0, DownloadDao(app).countByVid("vod-101", 1))
        assertEquals(0, DownloadHelper.getInstance().allMediaInfo.size)
    }

    @Test
    fun aDownloadLeftBeforeItWasPreparedDoesNotBlockTheNextOne() {
        // The download is started and the screen torn down before the player's prepare reports
        // back.
        download(course().setup()).pause().stop().destroy()
        // the prepare reports back while no course screen is open
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh screen must still get its download to complete despite the earlier one that was
        // left behind.
        download(course().setup())
        waitFor { completed() == 1 }
    }

    @Test
    fun afterADownloadIsDeletedTheNextOneStillOpensItsOwnLesson() {
        download(course().setup())
        waitFor { completed() == 1 }
        // Lesson index 1 makes download() wait for vod-102, so the count reaches 2.
        download(course().setup(), 1)
        waitFor { completed() == 2 }

        val downloads = Robolectric.buildActivity(MyDownloadActivity::class.java).setup().get()
        val videos = downloads.findViewById<RecyclerView>(R.id.recyclerViewVideo)
        waitFor { videos.findViewHolderForAdapterPosition(1) != null }
        // Row 0 is the first download, vod-101.
        videos.findViewHolderForAdapterPosition(0)!!.itemView.withText("删除").performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { videos.adapter!!.itemCount == 1 && videos.findViewHolderForAdapterPosition(0) != null }
        (videos.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The one row left must open video 102, so tapping it has to use the remaining item and
        // not the deleted one at that position.
        assertEquals(102, shadowOf(downloads).nextStartedActivity.getIntExtra("videoId", 0))
    }

    /**
     * Returns an unstarted controller of a new course 1 screen, so each caller runs its lifecycle.
     */
    private fun course() = Robolectric.buildActivity(CourseInfoActivity::class.java, Intent(app, CourseInfoActivity::class.java).putExtra("courseId", 1))

    /** Plays a lesson of course 1 (the first by default) and taps its player's download button. */
    private fun download(course: ActivityController<CourseInfoActivity>, lesson: Int = 0): ActivityController<CourseInfoActivity> {
        val lessons = course.get().findViewById<RecyclerView>(R.id.recyclerView)
        // Row views appear only after the lesson list is bound; the row's first child takes the
        // tap.
        waitFor { lessons.findViewHolderForAdapterPosition(lesson) != null }
        (lessons.findViewHolderForAdapterPosition(lesson)!!.itemView as ViewGroup).getChildAt(0).performClick()
        val player = course.get().findViewById<AliyunVodPlayerView>(R.id.video_view)
        // Video ids follow vod-10N with N = lesson + 1, so lesson 0 gives vod-101 and lesson 1
        // gives vod-102.
        waitFor { player.currentMediaInfo?.videoId == "vod-10${lesson + 1}" }
        player.withText("下载").performClick()
        return course
    }

    /** Completions that reached DownloadHelper on the main thread; a status alone turns Complete before that. */
    private fun completed() = ShadowLog.getLogsForTag("Aliyun").count { it.msg == "Download onCompletion" }

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case;
     * single() throws on zero or several matches.
     */
    private fun View.withText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()
}
