package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_search_result. The layout has no variables and no bound expressions.
 */
public class FragmentSearchResultBinding extends SearchResultBinding {

    public FragmentSearchResultBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
