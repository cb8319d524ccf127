package com.draroro.frame.util

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Status bar helpers. The screens draw under a transparent status bar; a title bar then gets the
 * status bar's height as top padding (fitTitleBar) so its content stays below it.
 */
object StatusBarUtil {

    /** Transparent status bar with light icons, over a full-screen image. */
    @JvmStatic
    fun setTransparent(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Transparent status bar with dark icons, over a light title bar. */
    @JvmStatic
    fun setStatusBar(window: Window) {
        setTransparent(window)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun getStatusBarHeight(window: Window?): Int {
        val resources = window?.context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Moves the title bar's content below the status bar. */
    @JvmStatic
    fun fitTitleBar(window: Window?, titleBar: FrameLayout?) {
        if (titleBar == null) return
        val height = getStatusBarHeight(window)
        val params = titleBar.layoutParams
        if (params != null && params.height > 0) {
            params.height += height
            titleBar.layoutParams = params
        }
        titleBar.setPadding(titleBar.paddingLeft, titleBar.paddingTop + height, titleBar.paddingRight, titleBar.paddingBottom)
    }
}
