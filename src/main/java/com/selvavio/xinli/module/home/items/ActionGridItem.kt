/*
 * Holds observable state for one grid of actions: three texts, visibility and enabled flags and an
 * icon, plus twelve nullable click listeners. Writing the Observable fields notifies whatever is
 * bound to them, while the listeners are plain properties whose reassignment raises no change
 * notification.
 */
package com.selvavio.xinli.module.home.items

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class ActionGridItem: BaseXmlModel() {
    val text1 = ObservableField("")
    val text2 = ObservableField("")
    val text3 = ObservableField("")
    val visible = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)
    /**
     * Starts with no drawable, unlike the text fields, which start as empty strings.
     */
    val icon = ObservableField<Drawable>()
    var button1Listener: View.OnClickListener? = null
    var button2Listener: View.OnClickListener? = null
    var button3Listener: View.OnClickListener? = null
    var button4Listener: View.OnClickListener? = null
    var button5Listener: View.OnClickListener? = null
    var button6Listener: View.OnClickListener? = null
    var button7Listener: View.OnClickListener? = null
    var button8Listener: View.OnClickListener? = null
    var button9Listener: View.OnClickListener? = null
    var button10Listener: View.OnClickListener? = null
    var button11Listener: View.OnClickListener? = null
    var button12Listener: View.OnClickListener? = null
}
