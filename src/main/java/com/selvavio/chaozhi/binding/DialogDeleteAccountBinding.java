package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of dialog_delete_account. The layout has no variables and no bound expressions.
 */
public class DialogDeleteAccountBinding extends RootOnlyBinding {

    public DialogDeleteAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
