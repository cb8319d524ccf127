package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_confirm. The layout has no variables and no bound expressions.
 */
public class DialogConfirmBinding extends RootOnlyBinding {

    public DialogConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
