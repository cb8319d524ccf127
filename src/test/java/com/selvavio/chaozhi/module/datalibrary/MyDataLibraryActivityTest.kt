/*
 * Drives MyDataLibraryActivity through two flows under Robolectric against the local API. In the
 * first, a document downloaded from DocActivity appears as a row, and its delete button, once the
 * confirm dialog is accepted, empties the list, the DAO and the file on disk. In the second, a
 * playback download started from PlaybackNativeActivity finishes while the library screen is open,
 * and the player is opened from that screen's video list. Both flows wait on background work with
 * idleUntil before they touch views.
 */
package com.selvavio.chaozhi.module.datalibrary

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.dao.DataLibraryDao
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity
import com.zalrerex.sdk.offline.PlaybackDownloader
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDataLibraryActivityTest {

    /**
     * Collects every view under view whose text matches text, so callers can find a row's title or
     * button without knowing its ids; the list is empty when nothing matches.
     */
    private fun textViews(view: View, text: String): ArrayList<View> {
        val found = ArrayList<View>()
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found
    }

    @Test
    fun downloadedDocumentIsListedAndDeletingItRemovesIt() {
        val base = startApi()
        val app = RuntimeEnvironment.getApplication()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))

        // the documents page hands document 1 to download
        val page = Robolectric.buildActivity(DocActivity::class.java,
            Intent().putExtra("title", "资料库").putExtra("url", "#/hybrid/study/doc/1")).setup().get()
        // base is the URL that startApi returned, so the file is fetched from the local API; the
        // download finishes later, so the next line polls until the DAO has a row.
        page.download(1, "情绪日记模板", base + "h5/doc/1")
        idleUntil { DataLibraryDao(app).allData.isNotEmpty() }
        val path = DataLibraryDao(app).allData[0].file_localurl
        assertTrue(File(path).exists())

        val screen = Robolectric.buildActivity(MyDataLibraryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Lets the main looper run the posted adapter work, so that a ViewHolder for position 0
        // has been bound before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(1, textViews(row, "情绪日记模板").size)

        // Clicking the row's 删除 text only opens a confirm AlertDialog; the positive button does
        // the delete, and the idle after it lets the removal reach the adapter.
        textViews(row, "删除")[0].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete must reach all three places: the adapter (0 rows), the DAO, and the file at
        // the path read earlier.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(DataLibraryDao(app).allData.isEmpty())
        assertFalse(File(path).exists())
    }

    @Test
    fun aPlaybackThatFinishesWhileTheScreenIsOpenOpensFromIt() {
        startApi()
        val app = RuntimeEnvironment.getApplication()
        // The downloader singleton is initialised with the application before the player's
        // download button is pressed.
        PlaybackDownloader.getInstance().init(app)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PlaybackNativeActivity.start(host, "106", "token-106", 1, 1, false)
        // start only records an Intent on host, so the player is built from that recorded Intent
        // to receive the extras start put in.
        val playback = Robolectric.buildActivity(PlaybackNativeActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // holding the downloader's lock keeps the copy waiting until the screen has bound the row
        val screen = synchronized(PlaybackDownloader.getInstance()) {
            textViews(playback.window.decorView, "下载")[0].performClick()
            Robolectric.buildActivity(MyDataLibraryActivity::class.java).setup().get()
        }
        // Waits until the first downloadList entry reaches state 5, then idles the main looper so
        // the already-bound row can take the new state before it is clicked.
        idleUntil { PlaybackDownloader.getInstance().downloadList[0].state == 5 }
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewVideo)
        (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The row's first child was clicked; the next started Intent must target
        // PlaybackNativeActivity and carry downloaded as true, which is read with a default of
        // false, so a missing extra fails.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PlaybackNativeActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra("downloaded", false))
    }
}
