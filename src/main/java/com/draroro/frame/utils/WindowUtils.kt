package com.draroro.frame.utils

import android.view.Window
import com.draroro.frame.util.StatusBarUtil

/** Window setup of the search screens: the status bar style of StatusBarUtil.setStatusBar. */
object WindowUtils {
    @JvmStatic
    fun initWindow(window: Window) = StatusBarUtil.setStatusBar(window)

    @JvmStatic
    fun setupWindow(window: Window) = StatusBarUtil.setStatusBar(window)
}
