package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_home_video. No screen inflates this layout; it has no variables and no bound expressions.
 */
public class ItemHomeVideoBinding extends RootOnlyBinding {

    public ItemHomeVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
