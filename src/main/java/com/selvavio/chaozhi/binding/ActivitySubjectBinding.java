/*
 * Binds the subject layout, which has no bound expressions. It locates the root and the list view,
 * passes the list to the base class, and keeps only the dirty-bit bookkeeping that the binding
 * framework expects.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;
import com.selvavio.xinli.R;

/**
 * Binding of activity_subject: a root and the list SubjectActivity reads as mRecyclerView.
 */
public class ActivitySubjectBinding extends SuperRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The list carries an id rather than a binding tag, so this map tells mapBindings to put
     * R.id.recyclerView in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivitySubjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 entries: the root and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivitySubjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed-field slots are reserved; the list taken from slot 1 goes to the base
        // constructor.
        super(bindingComponent, root, 0, (SuperRecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the pending first pass, and hasPendingBindings answers true until
            // executeBindings clears it.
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
        // Nothing is bound here, so the pass only clears the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
