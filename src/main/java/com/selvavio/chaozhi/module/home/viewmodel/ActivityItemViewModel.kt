/*
 * Holds an activity row's image, title and subtitle as observable fields; onClick stores the given
 * lambda as the row's click listener, replacing any set before.
 */
package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * A row of the home tab's activities section (item_home_activity).
 */
class ActivityItemViewModel : BaseXmlModel() {
    val image = ObservableField<String>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    var clickListener: View.OnClickListener? = null

    fun onClick(block: (View) -> Unit) { clickListener = View.OnClickListener(block) }
}
