/*
 * Concrete binding for the empty-whiteboard layout. The public constructor maps the layout into a
 * two-slot array, slot 0 being the root and slot 1 the view with id iv_icon, and passes both to
 * the parent. The layout has no variables or expressions, so the dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalrerex.cloudlive.core.R;

public class ActivityLiveOneToMultiEmptyWhiteboardBindingImpl extends ActivityLiveOneToMultiEmptyWhiteboardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 must match the bindings[1] slot cast to ImageView below. The count 2 given to
        // mapBindings covers slots 0 and 1.
        sViewsWithIds.put(R.id.iv_icon, 1);
    }

    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityLiveOneToMultiEmptyWhiteboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityLiveOneToMultiEmptyWhiteboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tag the layout left on the root for view mapping. setRootTag then attaches
        // this binding to the root so it can be found from the view.
        this.rlEmptyWhiteboard.setTag(null);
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
        // Accepts and ignores any variable id, since the layout declares none.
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
