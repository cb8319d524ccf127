/*
 * Binds a data-library row whose DataLibraryViewModel is watched only as a whole, in slot 0.
 * Setting the model, or a whole-object change notice, sets a bit and requests a rebind, but
 * executeBindings writes nothing to the views; it only clears the flags so that hasPendingBindings
 * turns false. The image and progress views are handed to the base class fields.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.draroro.BR;
import com.selvavio.chaozhi.module.datalibrary.viewmodel.DataLibraryViewModel;
import com.selvavio.chaozhi.widget.CompletedView;

/**
 * Binding of item_datalibrary, a data-library row with its image and download mark. No screen inflates this
 * layout; the row model has no observed fields.
 */
public class ItemDatalibraryBinding extends DataLibraryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 mViewModel, 0x2 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDatalibraryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped (root, image, progress mark), but only one observable slot is
        // used, for the model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDatalibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the image view and the CompletedView, held as mImageView and
        // mProgressView, before their tags are cleared below.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (CompletedView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mImageView.setTag(null);
        this.mProgressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With no bound expressions, this bit only marks that a pass is pending.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.xmlmodel == variableId) {
            setViewModel((DataLibraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DataLibraryViewModel viewModel) {
        // Registers the new model in slot 0 in place of the old one, so its whole-object notices
        // set 0x1.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model itself, slot k its k-th observed field; each sets its own bit.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or onFieldChange, is simply
            // dropped here, which is what lets hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
