package com.draroro.base

import androidx.databinding.BaseObservable

/**
 * The model a layout binds as its xmlmodel variable: a screen's view model or a list row's.
 */
open class BaseXmlModel : BaseObservable()
