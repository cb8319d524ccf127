/*
 * Drives CourseInfoActivity under Robolectric against the local API server, which is started
 * before each test with a default account logged in. Each test builds the screen from a courseId
 * extra, then uses waitFor to run the main looper until a view, the player or the started-activity
 * queue reaches the wanted state. It then clicks and checks which activity was started, which
 * toast appeared or where the player stands. open also waits for the buy button to show, so the
 * course details are loaded before a test touches it. Tests that need another account log in again
 * on top of the default one.
 */
package com.selvavio.xinli.module.course

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayerview.utils.download.AliyunDownloadMediaInfo
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import com.zalrerex.cloudlive.core.play.live.mix.LiveMixActivity
import com.zalrerex.cloudlive.core.play.live.normal.activity.LiveNativeActivity
import com.zalrerex.cloudlive.core.play.playback.activity.PlaybackNativeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseInfoActivityTest {

    @Before
    fun setUp() {
        startApi()
        // Default account for every test; the lesson tests log in again with a different one
        // before launching.
        await(ApiRepository.getInstance().loginWithPassword("13800000002", "abc123"))
    }

    @Test
    fun buyingACourseEndsOnThePayPage() {
        val activity = open(3)
        val buy = activity.findViewById<Button>(R.id.buy)
        // The label joins the price with the button text, so course 3 must come back as a paid
        // course at 129.00.
        assertEquals("¥129.00去购买", buy.text.toString())

        buy.performClick()
        // peek leaves the intent queued, so nextStartedActivity on the next line can still take
        // it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        // The pay page is a hash route handed to WebActivity in the url extra.
        assertTrue(next.getStringExtra("url")!!.startsWith("#/pay/"))
    }

    @Test
    fun anOwnedCourseSaysSo() {
        val activity = open(2)
        // bought meanwhile elsewhere (a free course)
        await(ApiRepository.getInstance().createOrder("2"))

        // The order above exists only on the server, so the screen learns of it through this tap,
        // which hides the button and shows the toast.
        activity.findViewById<Button>(R.id.buy).performClick()
        waitFor { activity.findViewById<Button>(R.id.buy).visibility == View.GONE }
        assertEquals("该商品已购买", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun lessonsThatAreNotAliyunVideosOpenTheirLiveClassScreens() {
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        val activity = launch(1)
        val lessons = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for row 0 means the lesson list has been bound; row 1 must then already be laid
        // out next to it.
        waitFor { lessons.findViewHolderForAdapterPosition(0) != null }
        // several lessons side by side
        assertTrue(lessons.findViewHolderForAdapterPosition(1) != null)

        // nextStartedActivity removes each started intent, so the peek in the next round waits for
        // that lesson's own start. Rows 2 to 5 map to the four class names checked below.
        val screens = (2..5).map { position ->
            lessons.scrollToPosition(position)
            waitFor { lessons.findViewHolderForAdapterPosition(position) != null }
            (lessons.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0).performClick()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity.component?.className
        }
        assertEquals(listOf(PlaybackNativeActivity::class.java, LiveMixActivity::class.java, LiveNativeActivity::class.java,
            PlaybackNativeActivity::class.java).map { it.name }, screens)
    }

    @Test
    fun theNextLessonDoesNotStartWhereThePreviousOneWasLeft() {
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        // Saves 90 s watched on video 101 of course 1; the player reports positions in
        // milliseconds, hence the 90000 below.
        await(ApiRepository.getInstance().reportWatchProgressSimple(101, 1, true, "", "", 0, 90))
        val activity = launch(1)
        val lessons = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val player = activity.findViewById<AliyunVodPlayerView>(R.id.video_view)
        waitFor { lessons.findViewHolderForAdapterPosition(1) != null }
        (lessons.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // The first lesson resumes at its saved point before the second is tapped.
        waitFor { player.currentPosition >= 90000 }

        (lessons.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        waitFor { player.currentMediaInfo?.videoId == "vod-102" && player.isPlaying }
        // Once vod-102 plays, a position below 90000 ms shows the first lesson's point was not
        // carried over.
        assertTrue(player.currentPosition < 90000)
    }

    @Test
    fun aDownloadedLessonPlaysOnWhenTheAppComesBack() {
        await(ApiRepository.getInstance().reportWatchProgressSimple(101, 1, false, "", "", 0, 30))
        // The mediaInfo extra names a local file, so the lesson plays from the download rather
        // than from the server.
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity::class.java).putExtra("videoId", 101)
            .putExtra("courseId", 1).putExtra("mediaInfo", AliyunDownloadMediaInfo().apply { title = "vod-101.mp4"; savePath = "vod-101.mp4" })
        val controller = Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup()
        val player = controller.get().findViewById<AliyunVodPlayerView>(R.id.video_view)
        waitFor { player.currentPosition >= 30000 }
        // Moves the main looper clock on by five seconds, so the position before pausing is at
        // least 30 + 5 = 35 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Sends the screen to the background and back through the full lifecycle; the player must
        // go on from where it stood, not drop back to 30 s.
        controller.pause().stop().start().resume()
        waitFor { player.isPlaying }
        assertTrue(player.currentPosition >= 35000)
    }

    /**
     * setup runs create through resume, but nothing loaded from the server is waited for.
     */
    private fun launch(courseId: Int): CourseInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity::class.java).putExtra("courseId", courseId)
        return Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup().get()
    }

    private fun open(courseId: Int): CourseInfoActivity {
        val activity = launch(courseId)
        // The buy button is shown only once the course details have arrived.
        waitFor { activity.findViewById<Button>(R.id.buy).visibility == View.VISIBLE }
        return activity
    }

    companion object {
        /**
         * idleUntil gives up quietly after ten seconds; checking the condition once more turns a
         * timeout into a test failure. The other course tests reuse this through the companion.
         */
        fun waitFor(condition: () -> Boolean) {
            idleUntil(condition)
            assertTrue(condition())
        }
    }
}
