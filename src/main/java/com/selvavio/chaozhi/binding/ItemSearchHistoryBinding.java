/*
 * Binds one search-history row: a single TextView shows the model's keyword and passes clicks to
 * the model's listener. Setting the model, or a change to the keyword, sets bits in mDirtyFlags
 * and schedules a rebind. executeBindings then takes and clears those bits and updates only the
 * parts whose bits are set. The listener is read once per model, while the keyword is an observed
 * field that is re-read each time it changes.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.selvavio.xinli.module.search.model.SearchItemModel;

/**
 * Binding of item_search_history, one keyword of the search history.
 */
public class ItemSearchHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView rootLayout;
    @Nullable
    private SearchItemModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 keyword, 0x4 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree for the one bound view, the root TextView, and puts it
     * in slot 0 of the array.
     */
    public ItemSearchHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemSearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: the model in slot 0 and its keyword field in slot
        // 1.
        super(bindingComponent, root, 2);
        this.rootLayout = (TextView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the invalidate bit alone, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Any other variable id returns false, which tells the caller that this layout does not
        // take it; a value of another type fails the cast.
        if (BR.xmlmodel == variableId) {
            setViewModel((SearchItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchItemModel viewModel) {
        // Registering before the field is stored moves the listener from the old model to the new
        // one; a null model only drops the old listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // The bit must be set before requestRebind, or the scheduled pass could find nothing
            // dirty.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model itself, slot k its k-th observed field; each sets its own bit.
        if (localFieldId >= 0 && localFieldId <= 1 && fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchItemModel viewModel = mViewModel;
        View.OnClickListener onItemClick = null;
        String keywordValue = null;
        // The masks work like this: 0x5 is model or invalidate, and 0x7 adds the keyword bit. For
        // example, a keyword change alone gives flags 0x2, so the text is rebound and the click
        // listener is left as it is.
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            onItemClick = viewModel.getOnItemClick();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> keyword = viewModel != null ? viewModel.getKeyword() : null;
            // Slot 1 is re-registered on each pass, so the new model's keyword field raises
            // changes rather than the old one's; with a null model the slot is cleared and the
            // text becomes null.
            updateRegistration(1, keyword);
            if (keyword != null) {
                keywordValue = keyword.get();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(onItemClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.rootLayout, keywordValue);
        }
    }
}
