/*
 * Binds a product card to a ProductItemViewModel. Setting the model, or a change in one of its six
 * observed fields (image, name, price, original price, review star, review count), sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads only the fields whose bits are
 * set, re-registers their listeners and writes the matching views. The image and original-price
 * views live in HomeItemBinding and the rest are private here, and the model's click listener goes
 * on the root layout.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.chaozhi.module.home.viewmodel.ProductItemViewModel;

/**
 * Binding of item_course, a store product card of the home tab.
 */
public class ItemCourseBinding extends HomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView price;
    @NonNull
    private final RatingBar reviewStar;
    @NonNull
    private final TextView reviewNum;
    @Nullable
    private ProductItemViewModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 image, 0x4 name, 0x8 price, 0x10 originalPrice, 0x20 reviewStar, 0x40 reviewNum, 0x80 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds seven views; the private constructor reads them as root, image, name,
        // price, original price, review star and review count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots: 0 for the model and 1 to 6 for its fields in the order above.
        // The image and original-price views go to the base class, which stores them before their
        // tags are cleared below.
        super(bindingComponent, root, 7, (ImageView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.price = (TextView) bindings[3];
        this.price.setTag(null);
        this.originalPrice.setTag(null);
        this.reviewStar = (RatingBar) bindings[5];
        this.reviewStar.setTag(null);
        this.reviewNum = (TextView) bindings[6];
        this.reviewNum.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so setting only this bit still
            // rebinds every view.
            mDirtyFlags = 0x80L;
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
        // Only xmlmodel is accepted; other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.xmlmodel == variableId) {
            setViewModel((ProductItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductItemViewModel viewModel) {
        // Slot 0 now listens to the new model and no longer to the old one; a null model just
        // drops the listener.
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
        if (localFieldId >= 0 && localFieldId <= 6 && fieldId == BR._all) {
            synchronized(this) {
                // Example: a change to the review count field arrives on slot 6 and sets 1L << 6 =
                // 0x40. A notice for a single property id instead of BR._all is ignored.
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
            // Copy and clear under the lock, so changes that arrive while the views are written
            // set new bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductItemViewModel viewModel = mViewModel;
        View.OnClickListener clickListener = null;
        String imageValue = null;
        String nameValue = null;
        String priceValue = null;
        String originalPriceValue = null;
        Float reviewStarValue = null;
        String reviewNumValue = null;
        // Every mask is the field's bit plus 0x1 and 0x80. Example: right after setViewModel the
        // flags are 0x1, which passes all seven masks, so every view is rebound from the new
        // model; after a price change the flags are 0x8, which passes only 0x89.
        if ((dirtyFlags & 0x81L) != 0 && viewModel != null) {
            clickListener = viewModel.getClickListener();
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ObservableField<String> image = viewModel != null ? viewModel.getImage() : null;
            // Registering here rather than in setViewModel makes the slot follow whichever model
            // is current; with a null model it clears the slot and the value stays null.
            updateRegistration(1, image);
            if (image != null) {
                imageValue = image.get();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableField<String> name = viewModel != null ? viewModel.getName() : null;
            updateRegistration(2, name);
            if (name != null) {
                nameValue = name.get();
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            ObservableField<String> price = viewModel != null ? viewModel.getPrice() : null;
            updateRegistration(3, price);
            if (price != null) {
                priceValue = price.get();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            ObservableField<String> originalPrice = viewModel != null ? viewModel.getOriginalPrice() : null;
            updateRegistration(4, originalPrice);
            if (originalPrice != null) {
                originalPriceValue = originalPrice.get();
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The rating stays boxed so that a missing field or null value can be told apart and
            // mapped to zero below.
            ObservableField<Float> reviewStar = viewModel != null ? viewModel.getReviewStar() : null;
            updateRegistration(5, reviewStar);
            if (reviewStar != null) {
                reviewStarValue = reviewStar.get();
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableField<String> reviewNum = viewModel != null ? viewModel.getReviewNum() : null;
            updateRegistration(6, reviewNum);
            if (reviewNum != null) {
                reviewNumValue = reviewNum.get();
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // With no model the listener is null, which removes any listener set earlier.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ImageBindingAdapter.loadImage(this.image, imageValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.name, nameValue);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.price, priceValue);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.originalPrice, originalPriceValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // A null rating, whether from no model, no field or an empty field, shows as 0 stars.
            this.reviewStar.setRating(reviewStarValue != null ? reviewStarValue : 0f);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.reviewNum, reviewNumValue);
        }
    }
}
