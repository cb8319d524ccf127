/*
 * Base for the login-screen bindings: it holds the LoginViewModel that the subclass binds,
 * requires a setter for it, and passes the observed field count on to ViewDataBinding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.login.viewmodel.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {
  // variables
  protected LoginViewModel viewModel;

  protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
     FrameLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}
