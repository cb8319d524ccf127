/*
 * Same title and subtitle as TextPairItem, plus an observable checked flag that starts false and
 * one nullable click listener.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class TextToggleItem : BaseXmlModel() {

    val title = ObservableField("")
    val subtitle = ObservableField("")
    val checked = ObservableBoolean(false)
    var clickListener: View.OnClickListener? = null
}
