package com.selvavio.chaozhi.module.login.viewmodel

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * Form state of the login screen: the phone typed, the agreement tick and the button callbacks.
 * The login button is enabled once a phone has been typed.
 */
class LoginViewModel : BaseXmlModel() {
    val username = ObservableField<String>("")
    val loginEnabled = ObservableBoolean(false)
    val agreeFlag = ObservableBoolean(false)
    var loginClick: View.OnClickListener? = null
    var registerClick: View.OnClickListener? = null
    var forgetClick: View.OnClickListener? = null
    var helpClick: View.OnClickListener? = null

    init {
        username.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                loginEnabled.set(!username.get().isNullOrBlank())
            }
        })
    }
}
