/*
 * Holds the bindable fields of one news row, which the caller fills. The row's click listener is
 * set through onClick.
 */
package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A row of the home tab's daily news (item_home_news).
 */
class NewsItemViewModel : BaseXmlModel() {
    val image = ObservableField<String>()
    val ct = ObservableField<String>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    var clickListener: View.OnClickListener? = null

    /**
     * Replaces any earlier listener. The layout reads clickListener.
     */
    fun onClick(block: (View) -> Unit) { clickListener = View.OnClickListener(block) }
}
