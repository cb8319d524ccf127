package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.R;

public class TabPagerBinding extends TabPagerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are bindings-array slots and must match the casts in the constructor. Slot 0
        // is the root.
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }
    @Nullable
    private final LinearLayout rootContainer;

    // it's possible for two or more invalidateAll() calls to occur before the updates
    // actually occur. If this occurs with observable types
    // (list index, map key, non-primitive observable fields), then
    // those observables could be bound to two different values(values
    // before and after the change). Observable primitives and strings are
    // unaffected. To combat this, we track which inputs were invalidated
    // during invalidateAll(), and set their values at the next call
    // to executeBindings. This is faster than capturing the bound
    // values because it reduces allocation.
    private long mDirtyFlags = -1L;
    public TabPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 entries: the root LinearLayout plus the tab layout and the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabPagerBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                );
        // The root is kept only in this class; the base class stores no views at all.
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks bindings as pending until the first executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound. Clearing the flags is what makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
