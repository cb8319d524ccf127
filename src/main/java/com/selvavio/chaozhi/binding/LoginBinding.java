package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.login.viewmodel.LoginViewModel;

/**
 * Abstract base for the login layout binding. Subclasses implement setViewModel and hold the model
 * in mViewModel.
 */
abstract public class LoginBinding extends ViewDataBinding {
    protected LoginBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    abstract public void setViewModel(LoginViewModel sender);

    protected LoginViewModel mViewModel;

}
