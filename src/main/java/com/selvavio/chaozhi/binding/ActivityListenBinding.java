package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_listen. The layout has no variables and no bound expressions.
 */
public class ActivityListenBinding extends ActivityListenBaseBinding {

    public ActivityListenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
