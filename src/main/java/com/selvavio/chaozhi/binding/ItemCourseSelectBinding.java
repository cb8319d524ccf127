/*
 * Binds a picker row to a ProductItemViewModel: the name field sets the text, the selected flag
 * sets the name view's selected state, and the model's click listener goes on the root layout.
 * Setting the model, or a change in the name or selected field, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings then applies only the flagged parts.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.selvavio.chaozhi.module.home.viewmodel.ProductItemViewModel;

/**
 * Binding of item_course_select, a purchased product in the Learn tab's picker.
 */
public class ItemCourseSelectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView name;
    @Nullable
    private ProductItemViewModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 name, 0x4 selected, 0x8 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped, root and name, while the private constructor asks for three
        // observable slots: the model and its two fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCourseSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        // Starts the first full bind through bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask in executeBindings, so this single bit rebinds the whole row.
            mDirtyFlags = 0x8L;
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
            setViewModel((ProductItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductItemViewModel viewModel) {
        // Moves the slot-0 listener to the new model; null drops it.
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
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
            synchronized(this) {
                // Example: the selected field fires on slot 2, giving 0x4, which passes only the
                // 0xd mask (0x8 | 0x4 | 0x1), so only the selected state is reset.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass causes
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItemViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = null;
        String nameValue = null;
        boolean selectedValue = false;
        if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
            clickListener = viewModel.getClickListener();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
            // Registering on every pass keeps slot 1 on the current model's name field; with no
            // model it registers null and clears the slot.
            updateRegistration(1, name);
            if (name != null) {
                nameValue = name.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean selected = viewModel != null ? viewModel.getSelected() : null;
            updateRegistration(2, selected);
            if (selected != null) {
                selectedValue = selected.get();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.name, nameValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model or no field the value stays false, so the name shows as unselected.
            this.name.setSelected(selectedValue);
        }
    }
}
