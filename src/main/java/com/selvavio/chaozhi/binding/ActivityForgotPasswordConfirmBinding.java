package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_forgot_password_confirm. The layout has no variables and no bound expressions.
 */
public class ActivityForgotPasswordConfirmBinding extends RootOnlyBinding {

    public ActivityForgotPasswordConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
