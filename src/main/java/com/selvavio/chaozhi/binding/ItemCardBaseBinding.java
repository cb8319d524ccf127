/*
 * Abstract base for a card item binding; it holds the ItemViewModel that the concrete subclass
 * assigns and reads when binding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.home.items.ItemViewModel;

public abstract class ItemCardBaseBinding extends ViewDataBinding {

    protected ItemCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    protected ItemViewModel viewModel;
}
