/*
 * Observable state for a row of four texts, each starting as an empty string, with one nullable
 * click listener.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class FourTextItem : BaseXmlModel() {

    var clickListener: View.OnClickListener? = null
    val text1 = ObservableField("")
    val text2 = ObservableField("")
    val text3 = ObservableField("")
    val text4 = ObservableField("")
}
