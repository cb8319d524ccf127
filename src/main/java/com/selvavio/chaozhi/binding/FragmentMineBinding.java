package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_mine. No screen inflates this layout; it has no variables and no bound expressions.
 */
public class FragmentMineBinding extends RootOnlyBinding {

    public FragmentMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
