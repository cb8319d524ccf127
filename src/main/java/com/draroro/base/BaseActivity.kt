package com.draroro.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.draroro.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the screens. onCreate reads the intent (initIntentData), sets the layout getLayoutID
 * as content and binds it (binding), then calls initToolBar, initXmlModel and initCustomView.
 * Subscriptions handed to addDisposable end with the screen.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    val TAG: String = javaClass.simpleName

    var binding: B? = null
        private set

    private val disposables = CompositeDisposable()
    private var progressDialog: Dialog? = null
    private val cachedViews = SparseArray<View>()

    abstract fun getLayoutID(): Int

    abstract fun initIntentData()

    abstract fun initXmlModel()

    open fun initCustomView() {
    }

    /** Sets a Toolbar with id toolbar, if the layout has one, as the action bar; its back arrow closes the screen. */
    open fun initToolBar() {
        val toolbar = getToolbar()
        if (toolbar is Toolbar) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIntentData()
        binding = DataBindingUtil.setContentView(this, getLayoutID())
        initToolBar()
        initXmlModel()
        initCustomView()
    }

    fun getToolbar(): View? = findViewById(R.id.toolbar)

    open fun findCachedView(id: Int): View? {
        var view = cachedViews[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                cachedViews.put(id, view)
            }
        }
        return view
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Shows a loading dialog of the given class, built with its (Context) constructor. */
    fun showLoadingDialog(dialogClass: Class<*>) {
        closeLoadingDialog()
        progressDialog = newDialog(this, dialogClass)
        progressDialog?.show()
    }

    fun closeLoadingDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    fun getProgressDialog(): Dialog? = progressDialog

    override fun onDestroy() {
        closeLoadingDialog()
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        internal fun newDialog(context: Context, dialogClass: Class<*>): Dialog =
            dialogClass.getConstructor(Context::class.java).newInstance(context) as Dialog
    }
}
