package com.selvavio.chaozhi.module.splash.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

class SplashViewModel : BaseXmlModel() {

    val bannerImage = ObservableField<String>("")
    /**
     * Starts hidden; the banner shows only once the splash request has returned one.
     */
    val bannerVisible = ObservableBoolean(false)
    var skipClickListener: View.OnClickListener? = null
    var bannerClickListener: View.OnClickListener? = null
}
