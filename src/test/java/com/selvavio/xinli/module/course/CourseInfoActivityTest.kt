package com.selvavio.xinli.module.course

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.selvavio.chaozhi.data.ApiRepository
import com.selvavio.chaozhi.module.web.WebActivity
import com.selvavio.xinli.R
import com.selvavio.xinli.await
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseInfoActivityTest {

    @Before
    fun setUp() {
        startApi()
        await(ApiRepository.getInstance().loginWithPassword("13800000002", "abc123"))
    }

    @Test
    fun buyingACourseEndsOnThePayPage() {
        val activity = open(3)
        val buy = activity.findViewById<Button>(R.id.buy)
        assertEquals("¥129.00去购买", buy.text.toString())

        buy.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("url")!!.startsWith("#/pay/"))
    }

    @Test
    fun anOwnedCourseSaysSo() {
        val activity = open(2)
        // bought meanwhile elsewhere (a free course)
        await(ApiRepository.getInstance().createOrder("2"))

        activity.findViewById<Button>(R.id.buy).performClick()
        waitFor { activity.findViewById<Button>(R.id.buy).visibility == View.GONE }
        assertEquals("该商品已购买", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
    }

    private fun open(courseId: Int): CourseInfoActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity::class.java).putExtra("courseId", courseId)
        val activity = Robolectric.buildActivity(CourseInfoActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<Button>(R.id.buy).visibility == View.VISIBLE }
        return activity
    }

    companion object {
        fun waitFor(condition: () -> Boolean) {
            idleUntil(condition)
            assertTrue(condition())
        }
    }
}
