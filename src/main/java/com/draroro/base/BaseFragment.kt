package com.draroro.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the pages. The layout getLayoutId is inflated and bound (getBinding); once the view is
 * created the hooks run in this order: initIntentData, initData, initView, initListener.
 * Subscriptions handed to addDisposable end with the view.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    private var binding: B? = null
    private val disposables = CompositeDisposable()
    private var progressDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    fun getBinding(): B? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding?.root ?: inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIntentData()
        initData()
        initView()
        initListener()
    }

    /** Reads the arguments. */
    open fun initIntentData() = initArgs()

    open fun initData() = loadCurrentProductId()

    open fun initView() {
        initViews()
        bindListeners()
        bindClickListeners()
    }

    /** Registers listeners and event subscribers. */
    open fun initListener() {
        initEvent()
        initEvents()
        registerEventBus()
    }

    // The names some pages give to the hooks above, which call them.
    open fun initArgs() {}
    open fun loadCurrentProductId() {}
    open fun initViews() {}
    open fun bindListeners() {}
    open fun bindClickListeners() {}
    open fun initEvent() {}
    open fun initEvents() {}
    open fun registerEventBus() {}

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Shows a loading dialog of the given class, built with its (Context) constructor. */
    fun showDialog(dialogClass: Class<*>) {
        dismissDialog()
        progressDialog = BaseActivity.newDialog(requireContext(), dialogClass)
        progressDialog?.show()
    }

    fun dismissDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroyView() {
        dismissDialog()
        disposables.clear()
        super.onDestroyView()
    }
}
