/*
 * Concrete binding for the multi-media layout. mapBindings fills two slots, the root FrameLayout
 * in slot 0 and the view with id fl_multi_media in slot 1, and the private constructor passes them
 * to the parent. With no variables or expressions, binding work is limited to setting and clearing
 * the dirty flag.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalrerex.cloudlive.core.R;

public class ActivityLiveOneToMultiMediaLayoutBindingImpl extends ActivityLiveOneToMultiMediaLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 pairs with the bindings[1] cast below; the size 2 passed to mapBindings covers
        // this slot and the root in slot 0.
        sViewsWithIds.put(R.id.fl_multi_media, 1);
    }

    /**
     * -1 marks everything dirty, so hasPendingBindings is true before the first execution.
     */
    private long mDirtyFlags = -1;

    public ActivityLiveOneToMultiMediaLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLiveOneToMultiMediaLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Removes the mapping tag from the root, and setRootTag links this binding to the root
        // view.
        this.flMultiMediaParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored, because the layout defines none.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
