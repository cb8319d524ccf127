/*
 * Extension helpers on Context, View and String for dp-to-pixel conversion, case-insensitive
 * comparison, reading the app's version name, hiding the soft keyboard and showing a custom toast.
 * AppUtils forwards three of them as static methods for Java callers.
 */
package com.draroro.i

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.draroro.R
import java.util.Locale

fun Context.dpToPx(dp: Float): Int {
    val r: Resources = this.resources
    // applyDimension multiplies dp by the display density, and toInt then truncates toward zero,
    // so 10.5 dp at density 2.0 gives 21, and 1.3 dp at density 1.5 gives 1 rather than 2.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, r.displayMetrics
    ).toInt()
}

fun String.equalsIgnoreCase(other: String): Boolean {
    // Both sides are lowercased with the device's default locale, so the result can depend on that
    // locale.
    return this.lowercase(Locale.getDefault()).contentEquals(other.lowercase(Locale.getDefault()))
}

fun Context.getVersionName(): String {
    // Stays empty if the package lookup throws, so callers get an empty string instead of an
    // exception.
    var versionName = ""
    try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        versionName = packageInfo.versionName
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
    return versionName
}

/**
 * 收起键盘
 */
fun View.hideKeyboard() {
    val im: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    im.hideSoftInputFromWindow(windowToken, 0)

}

fun Context.showToast(s: String?, length: Int = Toast.LENGTH_SHORT) {
    val toast = Toast.makeText(this, s ?: "", length)
    toast.setView(LayoutInflater.from(this).inflate(R.layout.toast_with_leftbmp, null))
    if (resources.getBoolean(R.bool.isShowToastCenter)) {
        toast.setGravity(Gravity.CENTER, 0, 0)
    }

    val view: View? = toast.view

    // The message is set on android.R.id.message inside the inflated layout; if that view is
    // absent, the let block is skipped.
    view?.findViewById<TextView>(android.R.id.message)?.let {
        it.text = s
    }
    toast.show()
}

/**
 * The functions above for callers that name them as members of AppUtils.
 */
object AppUtils {
    @JvmStatic
    fun showToast(context: Context, s: String?) = context.showToast(s)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    @JvmStatic
    fun getVersionName(context: Context): String = context.getVersionName()
}
