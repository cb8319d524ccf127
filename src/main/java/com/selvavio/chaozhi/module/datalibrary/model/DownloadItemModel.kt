/*
 * Holds one download row's display state as observable fields that the item layout binds to, so
 * setting progress, percentText or stateText redraws the row without a rebind. The click handlers
 * are nullable listeners, and each set method wraps a Kotlin lambda in the matching View listener
 * interface and replaces any handler set before.
 */
package com.selvavio.chaozhi.module.datalibrary.model

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseXmlModel

/**
 * A downloaded lesson of MyDataLibraryActivity (item_video_download): its progress and the state
 * button that starts, pauses or resumes it.
 */
class DownloadItemModel : BaseXmlModel() {
    val thumbnail = ObservableField<Drawable>()
    val title = ObservableField("")
    val sizeText = ObservableField("")
    val percentText = ObservableField("")
    val duration = ObservableField("")
    val stateText = ObservableField("")
    val stateIcon = ObservableField<Drawable>()
    val progress = ObservableInt(0)
    val finished = ObservableBoolean(false)
    val showDivider = ObservableBoolean(false)
    var onItemClick: View.OnClickListener? = null
    var onItemLongClick: View.OnLongClickListener? = null
    var onDeleteClick: View.OnClickListener? = null
    var onStateClick: View.OnClickListener? = null

    fun setOnItemClickListener(block: (View) -> Unit) { onItemClick = View.OnClickListener(block) }
    /**
     * The lambda's Boolean goes back to the view, so returning true consumes the long press and
     * keeps a normal click from following it.
     */
    fun setOnItemLongClickListener(block: (View) -> Boolean) { onItemLongClick = View.OnLongClickListener(block) }
    fun setOnDeleteClickListener(block: (View) -> Unit) { onDeleteClick = View.OnClickListener(block) }
    fun setOnStateClickListener(block: (View) -> Unit) { onStateClick = View.OnClickListener(block) }
}
