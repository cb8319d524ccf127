/*
 * Checks ScoreDialog's flow from star to tags to commit. Metas keyed by star count supply the
 * title and the tag choices for each rating. Tapping the third star must show its title and tags.
 * Commit must hand the rating and only the ticked tags to the listener.
 */
package com.zalrerex.cloudlive.core.common.view.dialog

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.api.bean.Meta
import com.zalrerex.cloudlive.core.R
import com.zalrerex.cloudlive.core.common.view.StarRatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScoreDialogTest {

    /**
     * Builds a Meta with a title and tags for the dialog's metas map.
     */
    private fun meta(title: String, vararg tags: String) = Meta().apply {
        this.title = title
        tag.addAll(tags)
    }

    @Test
    fun starPicksItsTagsAndCommitHandsOverTheTicked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var committed: Pair<Int, List<String>>? = null
        // The keys are star counts as strings; star 3 uses the meta with two tags.
        val dialog = ScoreDialog(activity)
            .setMetas(mapOf("3" to meta("一般", "声音小", "画面卡"), "5" to meta("非常满意", "讲得清楚")))
            .setListener { rating, content -> committed = rating to ArrayList(content) }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        // Child 2 is the third star, so key "3" applies.
        dialog.findViewById<StarRatingBar>(R.id.rating_bar).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("一般", dialog.findViewById<TextView>(R.id.des).text.toString())
        val grid = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Child 1 of the tag grid is the second tag of key "3".
        val tag = grid.getChildAt(1).findViewById<CheckBox>(R.id.checkbox)
        assertEquals("画面卡", tag.text.toString())
        tag.performClick()

        dialog.findViewById<TextView>(R.id.commit).performClick()
        // Rating 3 with only the ticked tag; the unticked one is left out.
        assertEquals(3 to listOf("画面卡"), committed)
    }
}
