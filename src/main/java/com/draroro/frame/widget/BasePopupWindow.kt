package com.draroro.frame.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A full-width popup under an anchor view; its content is built by initView when first shown.
 * A tap outside closes it.
 */
abstract class BasePopupWindow(protected val context: Context?) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
    }

    abstract fun initView(): View

    fun showPop(anchor: View) {
        if (contentView == null) {
            contentView = initView()
        }
        showAsDropDown(anchor)
    }
}
