/*
 * Holds two-way-bindable account, password and code text for a data-bound screen, plus back and
 * next click handlers. The agree box starts checked, and inputText is a plain, non-observable
 * string.
 */
package com.selvavio.chaozhi.module.setting.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class SettingViewModel : BaseXmlModel() {

    var inputText: String = ""
    val accountField = ObservableField<String>("")
    val passwordField = ObservableField<String>("")
    val codeField = ObservableField<String>("")
    var backClickListener: View.OnClickListener? = null
    var nextClickListener: View.OnClickListener? = null
    val agreeChecked = ObservableBoolean(true)
}
