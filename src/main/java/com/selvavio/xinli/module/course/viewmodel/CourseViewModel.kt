/*
 * Holds observable title, subtitle and left/right visibility state for a data-bound course item,
 * and wraps a Kotlin click lambda into the View.OnClickListener exposed as clickListener.
 */
package com.selvavio.xinli.module.course.viewmodel

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.draroro.base.BaseXmlModel

class CourseViewModel : BaseXmlModel() {
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val leftVisible = ObservableBoolean(false)
    val rightVisible = ObservableBoolean(false)

    var clickListener: View.OnClickListener? = null

    fun setOnItemClickListener(listener: (View) -> Unit) {
        clickListener = View.OnClickListener(listener)
    }
}
