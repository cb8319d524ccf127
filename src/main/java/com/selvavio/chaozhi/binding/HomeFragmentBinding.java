/*
 * Abstract type of the home fragment binding: it keeps a nullable HomeViewModel and leaves storing
 * it, and any rebind that follows, to the concrete subclass.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.selvavio.chaozhi.module.home.viewmodel.HomeViewModel;

/**
 * Binding type of fragment_home as HomeFragment holds it; the mapper builds FragmentHomeBinding.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @Nullable
    protected HomeViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the concrete binding will register.
     */
    protected HomeFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
