package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_mine. No screen inflates this layout; it has no variables and no bound expressions.
 */
public class ItemMineBinding extends RootOnlyBinding {

    public ItemMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
