/*
 * Checks that a star rating given in ScoreDialog on leaving a live lesson reaches the server. A
 * bare home screen is kept alive, and RatingAsked listens on the default EventBus until the lesson
 * posts an Event of the type it watches for. Pressing back then shows the dialog, and a star and
 * commit are clicked. After the screen finishes, the test reads the evaluation back and
 * unregisters the listener.
 */
package com.selvavio.xinli.module.course

import android.app.Application
import android.content.Intent
import android.view.View
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.module.home.HomeBaseActivity
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.module.course.CourseInfoActivityTest.Companion.waitFor
import com.selvavio.xinli.startApi
import com.zalrerex.cloudlive.core.common.entity.Event
import com.zalrerex.cloudlive.core.common.view.StarRatingBar
import com.zalrerex.cloudlive.core.common.view.dialog.ScoreDialog
import com.zalrerex.cloudlive.core.play.live.normal.activity.LiveNativeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonRatingTest {

    /** The home screen, whose bus handlers talk to the server. */
    class Home : HomeBaseActivity() {
        /**
         * Left empty so setting up the home screen builds no views or data and only its bus
         * handlers are in play.
         */
        override fun initHomeViews() {}
        override fun initHomeData() {}
    }

    class RatingAsked {
        var asked = false

        @Subscribe
        fun onEvent(event: Event<*>) {
            // Compares against a resource id used as the event type.
            if (event.type == R.color._E6E6E6) asked = true
        }
    }

    @Test
    fun aRatingFromScoreDialogReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000001", "123456"))
        // Home is created before the lesson, so its handlers are registered when the lesson posts.
        val home = Robolectric.buildActivity(Home::class.java).setup()
        val rating = RatingAsked().also { EventBus.getDefault().register(it) }

        val lesson = Robolectric.buildActivity(LiveNativeActivity::class.java, Intent(app, LiveNativeActivity::class.java)
            .putExtra("liveId", "103").putExtra("accessToken", "live-103").putExtra("productId", 1)).setup().get()
        // Back is pressed only once that event has come, so the dialog is expected on leaving.
        waitFor { rating.asked }
        lesson.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ScoreDialog
        // Child 3 is the fourth star.
        dialog.findViewById<StarRatingBar>(R.id.rating_bar).getChildAt(3).performClick()
        dialog.findViewById<View>(R.id.commit).performClick()

        waitFor { lesson.isFinishing }
        // is_review of 1 for product 1 and lesson 103 shows the commit reached the server.
        assertEquals(1, await(ApiRepository.getInstance().fetchEvaluation(1, 103))!!.is_review)
        // Unregistering and destroying keep the listener and home screen off the default bus for
        // later tests.
        EventBus.getDefault().unregister(rating)
        home.destroy()
    }
}
