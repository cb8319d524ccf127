package com.selvavio.xinli.module.search

import androidx.databinding.ViewDataBinding
import com.draroro.base.BaseViewHolder
import com.draroro.base.XmlModel

class ResultViewHolder(
    private val fragment: SearchResultFragment,
    binding: ViewDataBinding
) : BaseViewHolder(binding) {
    /**
     * Builds the model in the fragment, whose activity the click listeners need.
     */
    override fun initXmlModel(item: Any, position: Int): XmlModel {
        return SearchResultFragment.createItemModel(fragment, item, binding, position)
    }
}
