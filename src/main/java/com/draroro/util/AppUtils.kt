package com.draroro.util

import android.content.Context
import com.draroro.i.showToast as showToastReal

// The toast of com.draroro.i under the name some screens import.

fun Context.showToast(s: String?) = showToastReal(s)
