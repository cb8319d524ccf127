/*
 * The clear icon sits in the end compound-drawable slot. updateClearIcon swaps it in or out
 * whenever focus or text changes and leaves the other three slots as they are. onTouchEvent treats
 * a release within the icon's width from the end padding as a tap on clear.
 */
package com.draroro.frame.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/** An input that shows a clear icon at its end while it has focus and text; a tap on the icon empties it. */
open class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Uses the end drawable from the layout when there is one, and the platform clear icon
     * otherwise.
     */
    private val clearIcon: Drawable? = compoundDrawablesRelative[2]
        ?: context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        // The bounds have to be set here because setCompoundDrawablesRelative draws with the
        // drawable's existing bounds.
        clearIcon?.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        updateClearIcon()
        // This replaces any earlier focus listener. A focus listener set later would stop the icon
        // from updating.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
