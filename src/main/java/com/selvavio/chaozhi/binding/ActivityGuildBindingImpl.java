package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_guild. The layout has no variables and no bound expressions.
 */
public class ActivityGuildBindingImpl extends ActivityGuildBinding {

    public ActivityGuildBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
