/*
 * Observable title, subtitle, caption, count and enabled flag for a text row, with two independent
 * nullable click listeners.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.draroro.base.BaseXmlModel

class MultiTextItem: BaseXmlModel(){
    val title = ObservableField("")
    val subtitle = ObservableField("")
    val caption = ObservableField("")
    val count = ObservableInt(0)
    /**
     * Starts false; only a later set(true) changes what bound views receive.
     */
    val enabled = ObservableBoolean(false)

    var clickListener: View.OnClickListener? = null
    var secondClickListener: View.OnClickListener? = null
}
