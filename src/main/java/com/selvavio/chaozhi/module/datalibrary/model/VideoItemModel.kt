/*
 * Holds a saved document row's name, size text and divider flag as observable fields for its
 * layout, plus nullable open and delete handlers that the set methods build from Kotlin lambdas.
 */
package com.selvavio.chaozhi.module.datalibrary.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A downloaded document of MyDataLibraryActivity (item_datalibrary_download).
 */
class VideoItemModel : BaseXmlModel() {
    val fileName = ObservableField("")
    val fileSize = ObservableField("")
    val showDivider = ObservableBoolean(false)
    var onItemClick: View.OnClickListener? = null
    var onDeleteClick: View.OnClickListener? = null

    fun setOnItemClickListener(block: (View) -> Unit) { onItemClick = View.OnClickListener(block) }
    fun setOnDeleteClickListener(block: (View) -> Unit) { onDeleteClick = View.OnClickListener(block) }
}
