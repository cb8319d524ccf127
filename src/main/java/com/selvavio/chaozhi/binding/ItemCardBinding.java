/*
 * Binds an ItemViewModel to a card with one tracked bit per input: 0x1 view model, 0x2 label
 * field, 0x4 image field, 0x8 id field and 0x10 full refresh. Setting the view model or changing
 * an observed field sets its bit and requests a rebind. executeBindings then snapshots the bits,
 * re-reads only what changed and updates the container's listener, the icon and the label. The id
 * is evaluated before the icon because its zero test decides, through bits 0x40 and 0x20, whether
 * the image field is read at all.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.chaozhi.module.home.items.ItemViewModel;
import com.selvavio.xinli.R;
import com.draroro.frame.binding.ImageBindingAdapter;

/**
 * Binds an ItemViewModel to a card: click listener on the container, label text, and an icon that
 * becomes a fixed "more" drawable when the id (read as count) is zero, the "all categories" cell.
 */
public class ItemCardBinding extends ItemCardBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView labelView;

    public ItemCardBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots, all found by layout tag because sViewsWithIds is null: container, icon and
        // label.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCardBinding(DataBindingComponent _bindingComponent, View _root,
                            Object[] bindings) {
        // Four local fields: the view model and its label, image and id observables, ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        boolean variableSet = true;
        if (BR.xmlmodel == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ItemViewModel ViewModel) {
        // Moves listener 0 to the new view model, so only its whole-object notifications trigger
        // rebinds.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding the binding is dirty so it schedules a rebind. Only
        // BR._all notifications count, which ObservableField and ObservableInt send when their
        // value changes.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((ItemViewModel) object, fieldId);
            case 1:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onIconNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(ItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconNameChanged(ObservableField<String> iconName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change during this pass is kept for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        boolean countZero = false;
        String label;
        View.OnClickListener viewModelOnItemClick;

        // 0x1f covers every input bit; with none set, nothing is read or written below.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs for the view model, the label or a full refresh (0x13); the label text comes
            // from the name field.
            if ((dirtyFlags & 0x13L) != 0) {
                ObservableField<String> labelField = viewModel != null ? viewModel.getName() : null;
                updateRegistration(1, labelField);
                label = labelField != null ? labelField.get() : null;
            } else {
                label = null;
            }
            // The listener is re-read only for a new view model or a full refresh; a null view
            // model clears it on the container.
            viewModelOnItemClick = (dirtyFlags & 0x11L) != 0 && viewModel != null ? viewModel.getClickListener() : null;
            // 0x1d includes the image bit, so an image change also re-reads the id and decides
            // again between the image and the fixed drawable.
            long countDirty = dirtyFlags & 0x1dL;
            if (countDirty != 0) {
                ObservableInt count = viewModel != null ? viewModel.getId() : null;
                updateRegistration(3, count);
                // An id of 7 sets 0x20, so the image field is read below. An id of 0, or a null
                // view model or id field, sets 0x40, and the image field is neither read nor
                // registered.
                countZero = (count != null ? count.get() : 0) == 0;
                if (countDirty != 0) {
                    if (countZero) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        } else {
            label = null;
            viewModelOnItemClick = null;
        }

        // The icon is only read when the count is not zero
        Object icon;
        if ((dirtyFlags & 0x20L) != 0) {
            ObservableField<String> iconField = viewModel != null ? viewModel.getImg() : null;
            updateRegistration(2, iconField);
            icon = iconField != null ? iconField.get() : null;
        } else {
            icon = null;
        }

        long imageDirty = dirtyFlags & 0x1dL;
        // Uses the same mask as the id check, so countZero is fresh whenever this is evaluated;
        // otherwise image is null and the icon view is left alone.
        Object image = imageDirty != 0
                ? countZero ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.consultation_tab_icon_more) : icon
                : null;
        if ((dirtyFlags & 0x11L) != 0) {
            this.container.setOnClickListener(viewModelOnItemClick);
        }
        if (imageDirty != 0) {
            // The image is either a string from the image field or a Drawable, hence Object. The
            // default_square_img drawable is passed alongside it, and the last three arguments are
            // null.
            ImageBindingAdapter.loadImage(this.iconView, image,
                    AppCompatResources.getDrawable(iconView.getContext(), R.drawable.default_square_img),
                    null,
                    null,
                    null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
}
