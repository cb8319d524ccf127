/*
 * Binds a member card to a MultiTextItem. The model's count chooses which of three layouts is
 * visible, the title string is loaded into the image, the subtitle and caption fill two texts,
 * enabled shows or hides the upgrade button, and two click listeners go on the container and the
 * button. The model and its five fields take slots 0 to 5. A change in slot k sets bit 1 << k, bit
 * 0x40 means rebind everything, and executeBindings applies only the views whose mask meets the
 * bits it took.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.xinli.R;
import com.selvavio.xinli.module.home.items.MultiTextItem;

/**
 * Binding of item_member, a card of the "my" page's member list: count 0 offers membership, 1 shows a
 * membership (image, name, expiry, upgrade when enabled), 2 leads to more.
 */
public class ItemMemberBindingImpl extends ItemMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Container is the only view mapped by id. It is placed at index 1 so the constructor can
        // hand bindings[1] to the superclass; the other views fill indexes 0 and 2 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout noneLayout;
    @NonNull
    private final LinearLayout cardLayout;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView caption;
    @NonNull
    private final Button upgradeButton;
    @NonNull
    private final LinearLayout moreLayout;
    @Nullable
    private MultiTextItem mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 count, 0x4 title, 0x8 subtitle, 0x10 caption, 0x20 enabled, 0x40 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemMemberBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the view array: root, container and seven more views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: the model plus count, title, subtitle, caption and enabled,
        // matching the 0 to 5 range onFieldChange accepts.
        super(bindingComponent, root, 6, (LinearLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noneLayout = (LinearLayout) bindings[2];
        this.noneLayout.setTag(null);
        this.cardLayout = (LinearLayout) bindings[3];
        this.cardLayout.setTag(null);
        this.image = (ImageView) bindings[4];
        this.image.setTag(null);
        this.name = (TextView) bindings[5];
        this.name.setTag(null);
        this.caption = (TextView) bindings[6];
        this.caption.setTag(null);
        this.upgradeButton = (Button) bindings[7];
        this.upgradeButton.setTag(null);
        this.moreLayout = (LinearLayout) bindings[8];
        this.moreLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is in every mask below, so this alone makes the next pass rebind all views.
            mDirtyFlags = 0x40L;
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
            setViewModel((MultiTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MultiTextItem viewModel) {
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
        if (localFieldId >= 0 && localFieldId <= 5 && fieldId == BR._all) {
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
            // Clearing inside the lock keeps a change that lands mid-pass as a new bit for another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultiTextItem viewModel = mViewModel;
        View.OnClickListener clickListener = null;
        View.OnClickListener secondClickListener = null;
        int countValue = 0;
        String titleValue = null;
        String subtitleValue = null;
        String captionValue = null;
        boolean enabledValue = false;
        if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
            // Both listeners are read only when the model is replaced or everything is invalidated
            // (mask 0x41), because neither has a field slot of its own.
            clickListener = viewModel.getClickListener();
            secondClickListener = viewModel.getSecondClickListener();
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // A null model or null count leaves countValue at 0, which shows the none layout
            // below.
            ObservableInt count = viewModel != null ? viewModel.getCount() : null;
            updateRegistration(1, count);
            if (count != null) {
                countValue = count.get();
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            updateRegistration(2, title);
            if (title != null) {
                titleValue = title.get();
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ObservableField<String> subtitle = viewModel != null ? viewModel.getSubtitle() : null;
            updateRegistration(3, subtitle);
            if (subtitle != null) {
                subtitleValue = subtitle.get();
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            ObservableField<String> caption = viewModel != null ? viewModel.getCaption() : null;
            updateRegistration(4, caption);
            if (caption != null) {
                captionValue = caption.get();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableBoolean enabled = viewModel != null ? viewModel.getEnabled() : null;
            updateRegistration(5, enabled);
            if (enabled != null) {
                enabledValue = enabled.get();
            }
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The item click goes on the container view, not on the root layout.
            this.container.setOnClickListener(clickListener);
            this.upgradeButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Exactly one layout shows for 0, 1 or 2; for example, count 1 makes only cardLayout
            // visible. Any other value hides all three.
            this.noneLayout.setVisibility(countValue == 0 ? View.VISIBLE : View.GONE);
            this.cardLayout.setVisibility(countValue == 1 ? View.VISIBLE : View.GONE);
            this.moreLayout.setVisibility(countValue == 2 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // The image is loaded from the title field's string, with the other four adapter
            // arguments null.
            ImageBindingAdapter.loadImage(this.image, titleValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The name text shows the subtitle field's value.
            TextViewBindingAdapter.setText(this.name, subtitleValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.caption, captionValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // With a null model or null enabled field, enabledValue stays false and the upgrade
            // button is GONE.
            this.upgradeButton.setVisibility(enabledValue ? View.VISIBLE : View.GONE);
        }
    }
}
