/*
 * Gives layouts with nothing to bind a working ViewDataBinding whose only state is a dirty flag
 * guarded by the object's monitor. The constructor maps the root and clears its tag, invalidateAll
 * marks the flag and requests a rebind, and executeBindings only clears it again. So
 * hasPendingBindings is true only between an invalidation and the next binding pass.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layout has no variables and no bound expressions: they hold the root only.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    /**
     * -1 sets every bit, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    protected RootOnlyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ((View) mapBindings((DataBindingComponent) bindingComponent, root, 1, null, null)[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
