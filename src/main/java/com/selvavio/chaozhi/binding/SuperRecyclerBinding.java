/*
 * Abstract binding base that exposes one SuperRecyclerView as a public final field, set in the
 * constructor after ViewDataBinding receives the binding component, root view and slot count.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;

public abstract class SuperRecyclerBinding extends ViewDataBinding {
    public final SuperRecyclerView mRecyclerView;

    protected SuperRecyclerBinding(Object bindingComponent, View root, int localFieldCount, SuperRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = recyclerView;
    }
}
