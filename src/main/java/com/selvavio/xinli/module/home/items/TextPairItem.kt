/*
 * Observable title and subtitle, both starting empty, with an optional click listener.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class TextPairItem : BaseXmlModel() {

    val title = ObservableField("")
    val subtitle = ObservableField("")
    var clickListener: View.OnClickListener? = null
}
