package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_teacher. No screen inflates this layout; it has no variables and no bound expressions.
 */
public class ItemTeacherBinding extends RootOnlyBinding {

    public ItemTeacherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
