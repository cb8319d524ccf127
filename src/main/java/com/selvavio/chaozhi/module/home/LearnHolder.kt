package com.selvavio.chaozhi.module.home

import androidx.databinding.ViewDataBinding
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel

/**
 * A row of the Learn tab's lists; the fragment builds its model from the row's item.
 */
class LearnHolder(private val fragment: LearnFragment, binding: ViewDataBinding) : BaseViewHolder(binding) {
    override fun initXmlModel(data: Any?, position: Int): BaseXmlModel {
        return fragment.createItemModel(data, getBinding(), position)
    }
}
