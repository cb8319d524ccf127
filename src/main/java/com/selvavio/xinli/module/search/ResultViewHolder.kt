/*
 * Builds each search result row's model by handing the row's item, binding and position to the
 * fragment's shared factory, with the owning fragment passed along.
 */
package com.selvavio.xinli.module.search

import androidx.databinding.ViewDataBinding
import com.draroro.base.BaseViewHolder
import com.draroro.base.BaseXmlModel

class ResultViewHolder(
    private val fragment: SearchListFragment,
    binding: ViewDataBinding
) : BaseViewHolder(binding) {
    override fun initXmlModel(item: Any, position: Int): BaseXmlModel {
        return SearchListFragment.createItemModel(fragment, item, binding, position)
    }
}
