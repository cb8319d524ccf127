package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_show_data_library. The layout has no variables and no bound expressions.
 */
public class ActivityShowDataLibraryBinding extends ShowDataLibraryBinding {

    public ActivityShowDataLibraryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
