package com.selvavio.chaozhi.module.home.items

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * A service category cell of the advisory page (item_advisory_category, ItemCardBinding).
 */
class ItemViewModel : com.draroro.base.BaseXmlModel() {
    /**
     * 0 marks the "all categories" cell, which shows the "more" icon instead of img.
     */
    val id = ObservableInt(0)
    val img = ObservableField<String>()
    val name = ObservableField("")
    var clickListener: View.OnClickListener? = null
}
