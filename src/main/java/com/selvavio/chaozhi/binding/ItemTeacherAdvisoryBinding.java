/*
 * Fills a teacher card from one ListTextItem whose generic fields map to views: text1 is the photo
 * URL, text2 the name, text3 the title, count the rating, text4 the reviews, text5 to text7 the
 * three prices and text8 to text10 three keywords. The left listener goes on the whole card and
 * the right listener on the reserve button. Each observable field has its own registration slot
 * and dirty bit, so a change to one field reruns only its block of executeBindings, while a new
 * model or invalidateAll reruns all of them. The phone price, video price and keywords are hidden
 * when empty.
 */
package com.selvavio.chaozhi.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.xinli.module.home.items.ListTextItem;

/**
 * Binding of item_teacher_advisory, a teacher card of the advisory page and of the teacher search: photo, name,
 * title, rating, reviews, prices and up to three keywords; the card opens the teacher, the button books.
 */
public class ItemTeacherAdvisoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView avatar;
    @NonNull
    private final TextView name;
    @NonNull
    private final TextView title;
    @NonNull
    private final RatingBar rating;
    @NonNull
    private final TextView reviews;
    @NonNull
    private final TextView price;
    @NonNull
    private final TextView phonePrice;
    @NonNull
    private final TextView videoPrice;
    @NonNull
    private final TextView keyword1;
    @NonNull
    private final TextView keyword2;
    @NonNull
    private final TextView keyword3;
    @NonNull
    private final Button reserveButton;
    @Nullable
    private ListTextItem mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 text1, 0x4 text2, 0x8 text3, 0x10 count, 0x20 text4, 0x40 text5, 0x80 text6, 0x100 text7, 0x200 text8, 0x400 text9, 0x800 text10, 0x1000 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemTeacherAdvisoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen views come from the layout, in this array order: the root, photo, name, title,
        // rating bar, reviews, three price views, three keywords and the reserve button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemTeacherAdvisoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve observed slots: the model itself in slot 0, and the eleven fields text1 to text3,
        // count and text4 to text10 in slots 1 to 11.
        super(bindingComponent, root, 12);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.rating = (RatingBar) bindings[4];
        this.rating.setTag(null);
        this.reviews = (TextView) bindings[5];
        this.reviews.setTag(null);
        this.price = (TextView) bindings[6];
        this.price.setTag(null);
        this.phonePrice = (TextView) bindings[7];
        this.phonePrice.setTag(null);
        this.videoPrice = (TextView) bindings[8];
        this.videoPrice.setTag(null);
        this.keyword1 = (TextView) bindings[9];
        this.keyword1.setTag(null);
        this.keyword2 = (TextView) bindings[10];
        this.keyword2.setTag(null);
        this.keyword3 = (TextView) bindings[11];
        this.keyword3.setTag(null);
        this.reserveButton = (Button) bindings[12];
        this.reserveButton.setTag(null);
        setRootTag(root);
        // The first pass replaces the all-ones start value with 0x1000 alone, and every mask below
        // contains that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L;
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
        // Only the xmlmodel variable is accepted; other ids return false, so a caller can tell
        // that the layout does not take them.
        if (BR.xmlmodel == variableId) {
            setViewModel((ListTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListTextItem viewModel) {
        // Registration comes first, so the previous model stops notifying this binding; with a
        // null model slot 0 stays empty, and the next pass clears every field slot as well.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // The model bit 0x1 is in every mask below, so a new model rebinds the whole card.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model itself, slot k its k-th observed field; each sets its own bit.
        if (localFieldId >= 0 && localFieldId <= 11 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a new review text in slot 5 sets 1 << 5 = 0x20; the highest slot,
                // 11, sets 0x800, just below the invalidate bit 0x1000.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock lets changes that arrive during the pass set
        // new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        ListTextItem viewModel = mViewModel;
        View.OnClickListener leftClickListener = null;
        View.OnClickListener rightClickListener = null;
        String text1Value = null;
        String text2Value = null;
        String text3Value = null;
        int countValue = 0;
        String text4Value = null;
        String text5Value = null;
        String text6Value = null;
        String text7Value = null;
        String text8Value = null;
        String text9Value = null;
        String text10Value = null;
        // The listeners are plain getters and are not observed, so they are read only when the
        // model is new or everything is invalidated.
        if ((dirtyFlags & 0x1001L) != 0 && viewModel != null) {
            leftClickListener = viewModel.getLeftClickListener();
            rightClickListener = viewModel.getRightClickListener();
        }
        // Each mask is 0x1001 plus the bit of its slot; 0x1003, for example, is invalidate, model
        // or text1 (slot 1, bit 0x2), so a text1 change alone, with flags 0x2, only reloads the
        // photo.
        if ((dirtyFlags & 0x1003L) != 0) {
            ObservableField<String> text1 = viewModel != null ? viewModel.getText1() : null;
            updateRegistration(1, text1);
            if (text1 != null) {
                text1Value = text1.get();
            }
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            ObservableField<String> text2 = viewModel != null ? viewModel.getText2() : null;
            updateRegistration(2, text2);
            if (text2 != null) {
                text2Value = text2.get();
            }
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            ObservableField<String> text3 = viewModel != null ? viewModel.getText3() : null;
            updateRegistration(3, text3);
            if (text3 != null) {
                text3Value = text3.get();
            }
        }
        // Mask 0x1011 is invalidate, model or count; count is an ObservableInt, so a null model
        // leaves the value at 0.
        if ((dirtyFlags & 0x1011L) != 0) {
            ObservableInt count = viewModel != null ? viewModel.getCount() : null;
            updateRegistration(4, count);
            if (count != null) {
                countValue = count.get();
            }
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            ObservableField<String> text4 = viewModel != null ? viewModel.getText4() : null;
            updateRegistration(5, text4);
            if (text4 != null) {
                text4Value = text4.get();
            }
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            ObservableField<String> text5 = viewModel != null ? viewModel.getText5() : null;
            updateRegistration(6, text5);
            if (text5 != null) {
                text5Value = text5.get();
            }
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            ObservableField<String> text6 = viewModel != null ? viewModel.getText6() : null;
            updateRegistration(7, text6);
            if (text6 != null) {
                text6Value = text6.get();
            }
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            ObservableField<String> text7 = viewModel != null ? viewModel.getText7() : null;
            updateRegistration(8, text7);
            if (text7 != null) {
                text7Value = text7.get();
            }
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            ObservableField<String> text8 = viewModel != null ? viewModel.getText8() : null;
            updateRegistration(9, text8);
            if (text8 != null) {
                text8Value = text8.get();
            }
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            ObservableField<String> text9 = viewModel != null ? viewModel.getText9() : null;
            updateRegistration(10, text9);
            if (text9 != null) {
                text9Value = text9.get();
            }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            ObservableField<String> text10 = viewModel != null ? viewModel.getText10() : null;
            updateRegistration(11, text10);
            if (text10 != null) {
                text10Value = text10.get();
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            // The whole card gets the left listener and the reserve button gets the right one; a
            // null model sets both to null.
            this.rootLayout.setOnClickListener(leftClickListener);
            this.reserveButton.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            // Only the URL is given; the remaining adapter arguments are null.
            ImageBindingAdapter.loadImage(this.avatar, text1Value, null, null, null, null);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            TextViewBindingAdapter.setText(this.name, text2Value);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.title, text3Value);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            // The int count becomes the star rating; a null model or a missing field gives 0.
            this.rating.setRating(countValue);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            TextViewBindingAdapter.setText(this.reviews, text4Value);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            // The main price has no visibility rule and stays shown even when its text is empty.
            TextViewBindingAdapter.setText(this.price, text5Value);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            TextViewBindingAdapter.setText(this.phonePrice, text6Value);
            // Empty or null text hides the view with GONE, so the card closes the gap; the video
            // price and the three keywords below follow the same rule.
            this.phonePrice.setVisibility(TextUtils.isEmpty(text6Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.videoPrice, text7Value);
            this.videoPrice.setVisibility(TextUtils.isEmpty(text7Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            TextViewBindingAdapter.setText(this.keyword1, text8Value);
            this.keyword1.setVisibility(TextUtils.isEmpty(text8Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(this.keyword2, text9Value);
            this.keyword2.setVisibility(TextUtils.isEmpty(text9Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            TextViewBindingAdapter.setText(this.keyword3, text10Value);
            this.keyword3.setVisibility(TextUtils.isEmpty(text10Value) ? View.GONE : View.VISIBLE);
        }
    }
}
