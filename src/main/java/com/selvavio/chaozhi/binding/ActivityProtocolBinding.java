package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_protocol. The layout has no variables and no bound expressions.
 */
public class ActivityProtocolBinding extends ActivityProtocolBaseBinding {

    public ActivityProtocolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
