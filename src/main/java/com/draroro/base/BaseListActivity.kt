/*
 * Connects a data-binding list to a BaseActivity screen. The adapter inflates one row binding per
 * view holder, the holder asks getItemViewModel for the model of each item, and initCustomView
 * attaches the layout manager and the adapter after the base setup.
 */
package com.draroro.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.draroro.superrecyclerview.SuperRecyclerView

/**
 * A screen that is one list: rows of layout getItemLayoutId, each bound to the model that
 * getItemViewModel builds for its item. Items are given through adapter.setData.
 */
abstract class BaseListActivity<B : ViewDataBinding> : BaseActivity<B>() {

    val adapter: BaseAdapter = object : BaseAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every view type gets the same row layout, and viewType is ignored.
            val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), getItemLayoutId(), parent, false)
            return object : BaseViewHolder(itemBinding) {
                // This runs on every bind, so a new model is built each time a row is rebound.
                override fun initXmlModel(item: Any?, position: Int): BaseXmlModel =
                    getItemViewModel(item, getBinding(), position)
            }
        }
    }

    abstract fun getItemLayoutId(): Int

    abstract fun getRecyclerView(): SuperRecyclerView

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun getItemViewModel(item: Any?, binding: ViewDataBinding, position: Int): BaseXmlModel

    override fun initCustomView() {
        super.initCustomView()
        // This runs after onCreate has set binding, so getRecyclerView can read views from it.
        getRecyclerView().layoutManager = getLayoutManager()
        getRecyclerView().adapter = adapter
    }
}
