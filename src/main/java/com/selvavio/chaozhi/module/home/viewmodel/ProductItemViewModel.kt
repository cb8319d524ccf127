package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A store product card of the home tab (item_course), and a purchased product in the Learn tab's
 * picker (item_course_select), where selected marks the current one.
 */
class ProductItemViewModel : BaseXmlModel() {
    val image = ObservableField<String>()
    val price = ObservableField<String>()
    val originalPrice = ObservableField<String>()
    val name = ObservableField<String>()
    val reviewNum = ObservableField<String>()
    val reviewStar = ObservableField<Float>()
    val selected = ObservableBoolean(false)
    var clickListener: View.OnClickListener? = null

    fun onClick(block: (View) -> Unit) { clickListener = View.OnClickListener(block) }
}
