package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A store product card of the home tab (item_course).
 */
class ProductItemViewModel : BaseXmlModel() {
    val image = ObservableField<String>()
    val price = ObservableField<String>()
    val originalPrice = ObservableField<String>()
    val name = ObservableField<String>()
    val reviewNum = ObservableField<String>()
    val reviewStar = ObservableField<Float>()
    var clickListener: View.OnClickListener? = null

    fun onClick(block: (View) -> Unit) { clickListener = View.OnClickListener(block) }
}
