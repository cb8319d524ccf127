/*
 * Checks that tapping the second row of SubjectActivity's list saves subject 2 in AppSession and
 * finishes the activity with RESULT_OK and a subjectId extra of 2.
 */
package com.selvavio.chaozhi.module.home

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.selvavio.chaozhi.data.AppSession
import com.selvavio.xinli.R
import com.selvavio.xinli.idleUntil
import com.selvavio.xinli.startApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubjectActivityTest {

    @Test
    fun aChosenSubjectIsKeptAndReturned() {
        startApi()
        val activity = Robolectric.buildActivity(SubjectActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // At least two rows are needed because position 1 is clicked; the list is then laid out by
        // hand so that row is bound.
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(2, AppSession.getInstance().getSavedSubject())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The extra is read with a default of -1, so a missing subjectId fails the check.
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("subjectId", -1))
    }
}
