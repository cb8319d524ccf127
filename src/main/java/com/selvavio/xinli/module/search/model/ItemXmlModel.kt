package com.selvavio.xinli.module.search.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * One option of a filter group in the search drawer (item_filter). A tap flips checked before the
 * listener runs, so the listener reads the new state.
 */
class ItemXmlModel : BaseXmlModel() {
    val name = ObservableField("")
    val checked = ObservableBoolean(false)
    private var listener: View.OnClickListener? = null
    val onItemClick = View.OnClickListener { v ->
        checked.set(!checked.get())
        listener?.onClick(v)
    }

    fun setOnItemClick(listener: View.OnClickListener) {
        this.listener = listener
    }
}
