package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_data_library. The layout has no variables and no bound expressions.
 */
public class ActivityDataLibraryBinding extends RootOnlyBinding {

    public ActivityDataLibraryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
