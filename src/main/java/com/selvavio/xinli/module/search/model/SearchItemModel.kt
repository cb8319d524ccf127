/*
 * Holds one keyword for the layout to show. onItemClick stays fixed and forwards to the last
 * listener passed to setOnItemClick, and it does nothing until one is set.
 */
package com.selvavio.xinli.module.search.model

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * One keyword of the search history (item_search_history).
 */
class SearchItemModel : BaseXmlModel() {
    val keyword = ObservableField("")
    private var listener: View.OnClickListener? = null
    val onItemClick = View.OnClickListener { v -> listener?.onClick(v) }

    fun setOnItemClick(listener: View.OnClickListener) {
        this.listener = listener
    }
}
