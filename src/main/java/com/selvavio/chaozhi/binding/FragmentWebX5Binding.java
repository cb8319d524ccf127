package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_web_x5. No screen inflates this layout; it has no variables and no bound expressions.
 */
public class FragmentWebX5Binding extends RootOnlyBinding {

    public FragmentWebX5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
