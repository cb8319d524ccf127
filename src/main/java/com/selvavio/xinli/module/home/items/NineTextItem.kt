/*
 * Observable state for a row of nine texts, all starting as empty strings, plus an enabled flag
 * and one click listener.
 */
package com.selvavio.xinli.module.home.items

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class NineTextItem : BaseXmlModel() {
    var clickListener: View.OnClickListener? = null

    val text1 = ObservableField("")
    val text2 = ObservableField("")
    val text3 = ObservableField("")
    val text4 = ObservableField("")
    val text5 = ObservableField("")
    val text6 = ObservableField("")
    val text7 = ObservableField("")
    val text8 = ObservableField("")
    val text9 = ObservableField("")
    /**
     * Starts false; it must be set after creation, since the constructor takes no argument for it.
     */
    val enabled = ObservableBoolean(false)
}
