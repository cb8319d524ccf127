package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.login.viewmodel.LoginViewModel;

/**
 * Abstract base for the activity_login binding. Subclasses implement setViewModel and hold the model
 * in mViewModel.
 */
abstract public class ActivityLoginBaseBinding extends ViewDataBinding {
    protected ActivityLoginBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    abstract public void setViewModel(LoginViewModel sender);

    protected LoginViewModel mViewModel;

}
