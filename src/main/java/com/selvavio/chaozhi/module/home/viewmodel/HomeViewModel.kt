/*
 * Holds the home tab's featured video and weike card texts and images as observable fields, so
 * setting them redraws the bound layout. Each setOn method wraps a Kotlin lambda in a
 * View.OnClickListener and stores it in its field, replacing the previous one; a field left null
 * holds no handler.
 */
package com.selvavio.chaozhi.module.home.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.draroro.base.BaseXmlModel

/**
 * Page model of the home tab (fragment_home): the first video and weike cards and the click
 * callbacks of the cards and the store, weike list and subject buttons.
 */
class HomeViewModel : BaseXmlModel() {
    val videoImage = ObservableField<String>()
    val videoTitle = ObservableField<String>()
    val videoTeacher = ObservableField<String>()
    val weikeCover = ObservableField<String>()
    val weikeTitle = ObservableField<String>()
    val weikeTeacher = ObservableField<String>()
    /**
     * The play count is held as a String, so the caller formats the number before setting it.
     */
    val weikePlayNum = ObservableField<String>()

    var videoClick: View.OnClickListener? = null
    var weikeClick: View.OnClickListener? = null
    var storeClick: View.OnClickListener? = null
    var freeStoreClick: View.OnClickListener? = null
    var vikeListClick: View.OnClickListener? = null
    var subjectClick: View.OnClickListener? = null

    fun setOnVideoClick(block: (View) -> Unit) { videoClick = View.OnClickListener(block) }
    fun setOnWeikeClick(block: (View) -> Unit) { weikeClick = View.OnClickListener(block) }
    fun setOnStoreClick(block: (View) -> Unit) { storeClick = View.OnClickListener(block) }
    fun setOnFreeStoreClick(block: (View) -> Unit) { freeStoreClick = View.OnClickListener(block) }
    fun setOnVikeListClick(block: (View) -> Unit) { vikeListClick = View.OnClickListener(block) }
    fun setOnSubjectClick(block: (View) -> Unit) { subjectClick = View.OnClickListener(block) }
}
