/*
 * Binds a clickable row holding one status TextView to an IconToggleItem: the row's click listener
 * and the text's left drawable, title and color all come from the item. setViewModel registers the
 * item as observable slot 2, and each executeBindings pass registers the item's icon, checked
 * state and title as slots 0, 1 and 3. A BR._all change on any of them sets one bit in
 * mDirtyFlags; executeBindings takes and clears the flags under the lock and updates only the
 * views those bits feed. The checked state picks the text color, colorAccent or textPrimary.
 */
package com.selvavio.chaozhi.binding;

import android.graphics.drawable.Drawable;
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
import com.selvavio.xinli.R;
import com.selvavio.xinli.module.home.items.IconToggleItem;

public class StatusTextBinding extends ViewModelBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView statusText;

    // it's possible for two or more invalidateAll() calls to occur before the updates
    // actually occur. If this occurs with observable types
    // (list index, map key, non-primitive observable fields), then
    // those observables could be bound to two different values(values
    // before and after the change). Observable primitives and strings are
    // unaffected. To combat this, we track which inputs were invalidated
    // during invalidateAll(), and set their values at the next call
    // to executeBindings. This is faster than capturing the bound
    // values because it reduces allocation.
    private long mDirtyFlags = -1L;
    public StatusTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 the status TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StatusTextBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, Object[] bindings) {
        // Four observable slots, ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four input bits (0x1 icon, 0x2 checked, 0x4 item, 0x8 title)
                // and is part of every view mask, so it refreshes the listener, drawable, text and
                // color.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.xmlmodel is taken. Any other id returns false.
        if (BR.xmlmodel == variableId) {
            setViewModel((IconToggleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which every view mask contains, so replacing the item rereads all inputs on the
     * next pass; the field assigned is mViewModel from ViewModelBaseBinding.
     */
    public void setViewModel(@Nullable IconToggleItem ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow setViewModel and executeBindings: 0 icon, 1 checked, 2 item, 3 title; other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIcon((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeActive((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((IconToggleItem) object, fieldId);
            case 3 :
                return onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts; 0x1 reruns the drawable section (mask 0x15).
     */
    private boolean onChangeIcon(ObservableField<Drawable> Icon, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2 reruns the color section (mask 0x16).
     */
    private boolean onChangeActive(ObservableBoolean Active, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only BR._all marks the model dirty. Other ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(IconToggleItem ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 reruns the title section (mask 0x1c).
     */
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock lets changes that arrive during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IconToggleItem viewModel = mViewModel;
        // With a null item or observable the row gets no click listener, no drawable, null text
        // and, since activeGet stays false, the textPrimary color.
        View.OnClickListener clickListener = null;
        Drawable iconGet = null;
        int statusTextColor = 0;
        String textGet = null;

        // 0x1f covers all five bits; if none is set nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // getClickListener is not observed, so it is reread only on an item change or
            // invalidateAll.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                clickListener = viewModel.getClickListener();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<Drawable> icon = null;
                if (viewModel != null) {
                    icon = viewModel.getIcon();
                }
                updateRegistration(0, icon);

                if (icon != null) {
                    iconGet = icon.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean active = null;
                if (viewModel != null) {
                    active = viewModel.getChecked();
                }
                updateRegistration(1, active);

                // Example: checked true gives colorAccent; false or a missing observable gives
                // textPrimary, resolved through the TextView by getColorFromResource.
                boolean activeGet = false;
                if (active != null) {
                    activeGet = active.get();
                }
                // branch flag; no check below reads it
                dirtyFlags |= activeGet ? 0x40L : 0x20L;
                statusTextColor = ViewDataBinding.getColorFromResource(this.statusText,
                        activeGet ? R.color.colorAccent : R.color.textPrimary);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> text = null;
                if (viewModel != null) {
                    text = viewModel.getTitle();
                }
                updateRegistration(3, text);

                if (text != null) {
                    textGet = text.get();
                }
            }
        }
        // Writes follow the reads with the same masks, so each setter runs only when its inputs or
        // 0x10 are dirty.
        if ((dirtyFlags & 0x14L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.statusText, iconGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, textGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.statusText.setTextColor(statusTextColor);
        }
    }
}
