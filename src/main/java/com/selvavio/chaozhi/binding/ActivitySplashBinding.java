/*
 * Declares the splash-screen binding type, which holds the SplashViewModel field the binding reads
 * and the setter through which a screen passes that model in.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.splash.viewmodel.SplashViewModel;

/**
 * Binding type of activity_splash as SplashActivity holds it; the mapper builds
 * ActivitySplashBindingImpl.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    protected SplashViewModel mViewModel;

    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Null is accepted; the implementation stores the value and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable SplashViewModel viewModel);
}
