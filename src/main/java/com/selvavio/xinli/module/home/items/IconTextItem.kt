/*
 * Pairs an observable icon, initially null, with an observable label that starts empty and an
 * optional click listener.
 */
package com.selvavio.xinli.module.home.items

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class IconTextItem : BaseXmlModel() {
    var clickListener: View.OnClickListener? = null
    val icon = ObservableField<Drawable>()
    val label = ObservableField<String>("")
}
