/*
 * Observable state for a list row with eleven texts, a count and separate left and right nullable
 * click listeners.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseXmlModel

class ListTextItem: BaseXmlModel() {
    val text1 = ObservableField("")
    val text2 = ObservableField("")
    val text3 = ObservableField("")
    /**
     * Starts at 5, whereas MultiTextItem's count starts at 0, so bindings see 5 until it is set.
     */
    val count = ObservableInt(5)
    val text4 = ObservableField("")
    val text5 = ObservableField("")
    val text6 = ObservableField("")
    val text7 = ObservableField("")
    val text8 = ObservableField("")
    val text9 = ObservableField("")
    val text10 = ObservableField("")
    val text11 = ObservableField("")
    var leftClickListener: View.OnClickListener? = null
    var rightClickListener: View.OnClickListener? = null
}
