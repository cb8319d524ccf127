/*
 * Clears and refills one container from the list passed to update, so the same dialog can be shown
 * again with a fresh day's list. Only the iknow button is wired, and it just dismisses.
 */
package com.selvavio.chaozhi.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.selvavio.chaozhi.api.bean.TodayLiveBean
import com.selvavio.chaozhi.binding.TimeNameBaseBinding
import com.selvavio.xinli.R

/**
 * Today's live classes, shown once on the home screen: one item_live_tip row (name and start
 * time) per live.
 */
class LiveTipDialog(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.dialog_live_tip)
        findViewById<android.view.View>(R.id.iknow).setOnClickListener { dismiss() }
    }

    fun update(list: ArrayList<TodayLiveBean>) {
        val container = findViewById<LinearLayout>(R.id.liveList)
        // Drops rows from an earlier update so repeated calls do not stack duplicates; an empty
        // list leaves the container empty.
        container.removeAllViews()
        for (live in list) {
            val row = DataBindingUtil.inflate<TimeNameBaseBinding>(LayoutInflater.from(context), R.layout.item_live_tip, container, true)
            row.nameView.text = live.live_name
            row.timeView.text = live.live_st
        }
    }
}
