/*
 * Watches the guide ViewPager and, on each page selection, looks the start button up in the given
 * activity and sets its visibility. Scroll callbacks do nothing.
 */
package com.selvavio.chaozhi.module.splash

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.selvavio.chaozhi.R

class PageChangeListener internal constructor(private val count: Int, private val activity: GuildActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    override fun onPageScrollStateChanged(state: Int) = Unit
    /**
     * With count 4, position 3 shows the button and positions 0 to 2 hide it.
     */
    override fun onPageSelected(position: Int) {
        // The start button only shows on the last guide page
        if (position == count - 1) {
            activity.findViewById<TextView>(R.id.guide_start).visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.guide_start).visibility = View.GONE
        }

    }
}
