/*
 * Binds the privacy dialog layout, which has no bound variables or observables. The public
 * constructor collects five views with mapBindings: the root container by its layout tag, and the
 * title, third, agree and cancel views by id. It hands the last four to DialogBaseBinding. After
 * that the binding only tracks a pending-refresh bit that invalidateAll sets and executeBindings
 * clears.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.R;

public class PrivacyDialogBinding extends DialogBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4 of the mapBindings array; slot 0 is the root container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleDes, 1);
        sViewsWithIds.put(R.id.third, 2);
        sViewsWithIds.put(R.id.agree, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout container;

    public PrivacyDialogBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private PrivacyDialogBinding(DataBindingComponent _bindingComponent, View _root,
                                 Object[] bindings) {
        // Zero local fields are declared because nothing is observed. Slots 3 and 4, the agree and
        // cancel buttons, are passed before third and titleDes to match the base constructor's
        // order.
        super(_bindingComponent, _root, 0, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(_root);
        // Sets the pending bit so the first pass runs; until then hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, so setVariable reports success for every variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the pending state is cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
