/*
 * Concrete binding for the one-to-one bottom bar layout. mapBindings fills five slots: slot 0 is
 * the root RelativeLayout, and slots 1 to 4 are the views with ids draw_iv, eraser_iv,
 * bottom_chat_message_tv and bottom_chat_iv, as listed in sViewsWithIds. The private constructor
 * passes them to the parent. The layout has no variables, so the dirty flag only tracks whether a
 * rebind is pending, and executeBindings clears it.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.zalrerex.cloudlive.core.R;

public class ActivityLiveOneToOneBottomBarBindingImpl extends ActivityLiveOneToOneBottomBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the cast of the same bindings slot in the private
        // constructor; the 5 passed to mapBindings counts these four plus the root.
        sViewsWithIds.put(R.id.draw_iv, 1);
        sViewsWithIds.put(R.id.eraser_iv, 2);
        sViewsWithIds.put(R.id.bottom_chat_message_tv, 3);
        sViewsWithIds.put(R.id.bottom_chat_iv, 4);
    }

    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityLiveOneToOneBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLiveOneToOneBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: slots 4, 3,
        // 1, 2, then 0 for the root.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
        );
        // Clears the mapping tag on the root; setRootTag then attaches this binding to it.
        this.rlBottomBar.setTag(null);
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
        // Any variable id is accepted and ignored, since the layout declares none.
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
