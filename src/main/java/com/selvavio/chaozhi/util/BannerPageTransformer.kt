package com.selvavio.chaozhi.util

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Page animation of the pop banner with several images: the pages beside the centred one are
 * shrunk, so they peek out smaller at the sides.
 */
class BannerPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 1f - 0.15f * Math.min(1f, Math.abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }
}
