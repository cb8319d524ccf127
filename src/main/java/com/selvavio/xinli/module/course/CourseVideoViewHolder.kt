/*
 * Row holder for the course catalogue that hands building each row's bound model to
 * CourseInfoActivity.buildItemModel, passing the item and its position.
 */
package com.selvavio.xinli.module.course

import androidx.databinding.ViewDataBinding

import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel

class CourseVideoViewHolder(private val activity: CourseInfoActivity, binding: ViewDataBinding) : BaseViewHolder(binding) {
    override fun initXmlModel(item: Any?, position: Int): BaseXmlModel = activity.buildItemModel(item, binding, position)
}
