/*
 * Observable title, icon and checked state for a toggle row; checked starts false and the icon
 * stays null until one is set.
 */
package com.selvavio.xinli.module.home.items

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class IconToggleItem : BaseXmlModel() {
    val title = ObservableField("")
    val icon = ObservableField<Drawable>()
    val checked = ObservableBoolean(false)

    var clickListener: View.OnClickListener? = null

}
