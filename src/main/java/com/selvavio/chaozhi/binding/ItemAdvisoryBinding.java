/*
 * Keeps a service block in step with a TextToggleItem model. Setting the model, or a change in one
 * of its observed fields, sets a bit in mDirtyFlags and requests a rebind; executeBindings later
 * writes only the views whose bits are set. Slot 0 watches the model, and slots 1 to 3 watch its
 * title, subtitle and checked fields. The title value feeds the image loader, the subtitle the
 * text, and the checked flag the new mark's visibility, while the model's click listener goes on
 * the root layout.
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
import com.selvavio.xinli.module.home.items.TextToggleItem;

/**
 * Binding of item_advisory, a service block of the advisory page: its image, a "new" mark and its name.
 */
public class ItemAdvisoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    private final TextView newMark;
    @NonNull
    private final TextView subtitle;
    @Nullable
    private TextToggleItem mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 title, 0x4 subtitle, 0x8 checked, 0x10 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings finds the four views of the layout; the private constructor reads them as root,
     * image, new mark and subtitle.
     */
    public ItemAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAdvisoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find each view leaves that view's tag free.
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.newMark = (TextView) bindings[2];
        this.newMark.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x10 is in every mask of executeBindings, so any other
            // pending bit is already covered.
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
        // Only the xmlmodel variable is known; any other id returns false so the caller sees it
        // was not set, and a value of the wrong type fails the cast.
        if (BR.xmlmodel == variableId) {
            setViewModel((TextToggleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TextToggleItem viewModel) {
        // Moves the slot-0 listener from the old model to the new one, or drops it for null, so
        // later changes on the model set bit 0x1.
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
            // Only a whole-object notice (BR._all) counts; a notice naming a single property id
            // returns false and causes no rebind. Example: the checked field fires on slot 3, so
            // 1L << 3 = 0x8 is set.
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextToggleItem viewModel = mViewModel;
        View.OnClickListener clickListener = null;
        String titleValue = null;
        String subtitleValue = null;
        boolean checkedValue = false;
        // Each mask is the field's own bit plus 0x1 (model replaced) and 0x10 (invalidate all).
        // Example: a subtitle-only change gives 0x4, which passes 0x15 but not 0x11, 0x13 or 0x19,
        // so only the subtitle text is reset.
        if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
            clickListener = viewModel.getClickListener();
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Registering slot 1 on every pass makes it follow the current model's field; with no
            // model it registers null and the value stays null.
            updateRegistration(1, title);
            if (title != null) {
                titleValue = title.get();
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> subtitle = viewModel != null ? viewModel.getSubtitle() : null;
            updateRegistration(2, subtitle);
            if (subtitle != null) {
                subtitleValue = subtitle.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean checked = viewModel != null ? viewModel.getChecked() : null;
            updateRegistration(3, checked);
            if (checked != null) {
                checkedValue = checked.get();
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The image is loaded from the title field's value, with the remaining adapter
            // arguments null.
            ImageBindingAdapter.loadImage(this.image, titleValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A false or missing checked flag, or no model at all, hides the mark with GONE so it
            // takes no space.
            this.newMark.setVisibility(checkedValue ? View.VISIBLE : View.GONE);
        }
    }
}
