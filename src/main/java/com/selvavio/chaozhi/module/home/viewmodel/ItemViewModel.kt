/*
 * Holds the bindable state of one subject row (image URL, name and selection flag) and the click
 * listener that the row layout calls.
 */
package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A subject row of SubjectActivity (item_subject).
 */
class ItemViewModel : BaseXmlModel() {
    val imageUrl = ObservableField<String>()
    val name = ObservableField<String>()
    val isSelected = ObservableBoolean()
    var onItemClick: View.OnClickListener? = null

    /**
     * Wraps the lambda as the View.OnClickListener that the layout binds to. Each call replaces
     * the previous listener.
     */
    fun setOnItemClickListener(block: (View) -> Unit) { onItemClick = View.OnClickListener(block) }
}
