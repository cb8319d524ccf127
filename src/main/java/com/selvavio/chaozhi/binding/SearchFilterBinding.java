package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.R;

public class SearchFilterBinding extends SearchFilterBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are bindings-array slots, with slot 0 taken by the root. The constructor
        // casts must follow them; for example, titleBar at 1 is cast to FrameLayout.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.searchBtn, 4);
        sViewsWithIds.put(R.id.filter, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.filterLayout, 8);
        sViewsWithIds.put(R.id.reset, 9);
        sViewsWithIds.put(R.id.confirm, 10);
    }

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
    public SearchFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 entries: the root DrawerLayout in slot 0 plus the 10 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchFilterBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // back is slot 2 and confirm is slot 10.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[10]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.Button) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
                );
        // Only the root is passed without an id mapping, so only its tag is cleared here.
        this.drawerLayout.setTag(null);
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
        // No views depend on data. This pass only clears the flags so hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
