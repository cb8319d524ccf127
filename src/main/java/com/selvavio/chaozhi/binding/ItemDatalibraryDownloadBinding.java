/*
 * Binds one downloaded-file row to a VideoItemModel. The model and three of its observable fields
 * (name, size, divider flag) each sit in their own slot, and a change in any of them sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, reads only
 * the values they select, and writes them into two texts, the divider's visibility and two click
 * listeners. A null model clears every bound view: texts become null, listeners are removed and
 * the divider is hidden.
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
import com.selvavio.chaozhi.module.datalibrary.model.VideoItemModel;

/**
 * Binding of item_datalibrary_download, a downloaded document of MyDataLibraryActivity.
 */
public class ItemDatalibraryDownloadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView fileName;
    @NonNull
    private final TextView fileSize;
    @NonNull
    private final TextView deleteButton;
    @NonNull
    private final View divider;
    @Nullable
    private VideoItemModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 fileName, 0x4 fileSize, 0x8 showDivider, 0x10 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDatalibraryDownloadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of views mapBindings collects into the array; the private
        // constructor reads indexes 0 to 4 of it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDatalibraryDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one for the model and three for its fields, which
        // matches the 0 to 3 range onFieldChange accepts.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fileName = (TextView) bindings[1];
        this.fileName.setTag(null);
        this.fileSize = (TextView) bindings[2];
        this.fileSize.setTag(null);
        this.deleteButton = (TextView) bindings[3];
        this.deleteButton.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with only the 0x10 bit. Every mask in
        // executeBindings includes that bit, so the first pass binds every view.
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
            setViewModel((VideoItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VideoItemModel viewModel) {
        // Registers the new model in slot 0 so its whole-object notifications come back through
        // onFieldChange. Field slots 1 to 3 are re-registered on the next executeBindings, because
        // bit 0x1 is part of every mask.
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
            // Reached only for whole-object notifications (BR._all), which ObservableField and
            // ObservableBoolean send from set. A notification naming one specific property id is
            // ignored and returns false.
            synchronized(this) {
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
            // Snapshotting and zeroing under the lock means a change that arrives during the
            // binding pass sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoItemModel viewModel = mViewModel;
        View.OnClickListener onItemClick = null;
        View.OnClickListener onDeleteClick = null;
        String fileNameValue = null;
        String fileSizeValue = null;
        boolean showDividerValue = false;
        if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
            onItemClick = viewModel.getOnItemClick();
            onDeleteClick = viewModel.getOnDeleteClick();
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<String> fileName = viewModel != null ? viewModel.getFileName() : null;
            updateRegistration(1, fileName);
            if (fileName != null) {
                fileNameValue = fileName.get();
            }
        }
        // Example: setting only fileSize leaves dirtyFlags at 0x4. Then 0x4 & 0x13 and 0x4 & 0x19
        // are zero while 0x4 & 0x15 is 0x4, so only this read and the fileSize text below run.
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> fileSize = viewModel != null ? viewModel.getFileSize() : null;
            updateRegistration(2, fileSize);
            if (fileSize != null) {
                fileSizeValue = fileSize.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean showDivider = viewModel != null ? viewModel.getShowDivider() : null;
            updateRegistration(3, showDivider);
            if (showDivider != null) {
                showDividerValue = showDivider.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setOnClickListener(onItemClick);
            this.deleteButton.setOnClickListener(onDeleteClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.fileName, fileNameValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.fileSize, fileSizeValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // GONE rather than INVISIBLE, so a hidden divider takes no space. With a null model or
            // field, showDividerValue stays false and the divider is hidden.
            this.divider.setVisibility(showDividerValue ? View.VISIBLE : View.GONE);
        }
    }
}
