package com.draroro.utils

import android.content.Context
import com.draroro.i.dpToPx as dpToPxReal
import com.draroro.i.showToast as showToastReal

// The helpers of com.draroro.i under the names some screens import.

fun Context.dpToPx(dp: Float): Int = dpToPxReal(dp)

fun Context.dp2px(dp: Float): Int = dpToPxReal(dp)

fun Context.showToast(s: String?) = showToastReal(s)

fun Context.toast(s: String?) = showToastReal(s)
