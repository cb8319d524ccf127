/*
 * Binds one subject row from one ItemViewModel: an image loaded from a URL, a name, a selected
 * mark and a click listener on the whole row. Three of the model's values are observable fields
 * registered in slots 1 to 3, so a change to one of them sets its own dirty bit and reruns only
 * its part of executeBindings. Setting a new model, or invalidating, sets bits that every part's
 * mask contains.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.chaozhi.module.home.viewmodel.ItemViewModel;

/**
 * Binding of item_subject, a subject of SubjectActivity; the chosen one carries a mark.
 */
public class ItemSubjectBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView name;
    @NonNull
    private final ImageView selectedMark;
    @Nullable
    private ItemViewModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 imageUrl, 0x4 name, 0x8 selected, 0x10 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemSubjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are bound, in this slot order of the array: the root layout, the image, the
        // name and the selected mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSubjectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots: the model, imageUrl, name and selected.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.selectedMark = (ImageView) bindings[3];
        this.selectedMark.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with the invalidate bit 0x10, so the first pass
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemViewModel viewModel) {
        // Registering before storing the field detaches this binding from the previous model; a
        // null model leaves slot 0 empty.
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
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change to selected in slot 3 sets 1 << 3 = 0x8, and only the mask
                // 0x19 picks that bit up.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change that arrives during this pass sets a fresh
            // bit and asks for another pass, so it is not lost.
            mDirtyFlags = 0;
        }
        // The local copy keeps one model for the whole pass, even if setViewModel runs in the
        // meantime.
        ItemViewModel viewModel = mViewModel;
        View.OnClickListener onItemClick = null;
        String imageUrlValue = null;
        String nameValue = null;
        boolean selectedValue = false;
        // The click listener is a plain getter and is not observed, so it is read only when the
        // model is new or everything is invalidated (mask 0x11).
        if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
            onItemClick = viewModel.getOnItemClick();
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<String> imageUrl = viewModel != null ? viewModel.getImageUrl() : null;
            updateRegistration(1, imageUrl);
            if (imageUrl != null) {
                imageUrlValue = imageUrl.get();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
            updateRegistration(2, name);
            if (name != null) {
                nameValue = name.get();
            }
        }
        // Mask 0x19 is invalidate, model or selected; with a null model the value stays false and
        // the mark is hidden.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean selected = viewModel != null ? viewModel.isSelected() : null;
            updateRegistration(3, selected);
            if (selected != null) {
                selectedValue = selected.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setOnClickListener(onItemClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Only the URL is passed; the other arguments of the adapter are left null.
            ImageBindingAdapter.loadImage(this.image, imageUrlValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.name, nameValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // GONE is used rather than INVISIBLE, so an unselected row leaves no space for the
            // mark.
            this.selectedMark.setVisibility(selectedValue ? View.VISIBLE : View.GONE);
        }
    }
}
