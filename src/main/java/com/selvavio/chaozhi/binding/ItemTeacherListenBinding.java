/*
 * Fills a listening-teacher row from one ListTextItem: text1 is the photo URL, text2 the name,
 * text8 to text10 up to three keywords, and text11 the label of the listen button, which also
 * carries the right listener. Each of the six observed fields gets its own registration slot and
 * dirty bit, so a change to one reruns only its block of executeBindings, while a new model or
 * invalidateAll reruns all of them. Keyword views are hidden when their text is empty.
 */
package com.selvavio.chaozhi.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.xinli.module.home.items.ListTextItem;

/**
 * Binding of item_teacher_listen, a listening teacher: photo, name, keywords and the listen button.
 */
public class ItemTeacherListenBinding extends ViewDataBinding {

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
    private final TextView keyword1;
    @NonNull
    private final TextView keyword2;
    @NonNull
    private final TextView keyword3;
    @NonNull
    private final Button listenButton;
    @Nullable
    private ListTextItem mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 text1, 0x4 text2, 0x8 text8, 0x10 text9, 0x20 text10, 0x40 text11, 0x80 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemTeacherListenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, in array order: the root, the photo, the name, three keywords
        // and the listen button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTeacherListenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observed slots: the model in slot 0, then text1, text2, text8, text9, text10 and
        // text11 in slots 1 to 6, so slot numbers differ from field numbers.
        super(bindingComponent, root, 7);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (ImageView) bindings[1];
        this.avatar.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.keyword1 = (TextView) bindings[3];
        this.keyword1.setTag(null);
        this.keyword2 = (TextView) bindings[4];
        this.keyword2.setTag(null);
        this.keyword3 = (TextView) bindings[5];
        this.keyword3.setTag(null);
        this.listenButton = (Button) bindings[6];
        this.listenButton.setTag(null);
        setRootTag(root);
        // Sets the flags to the invalidate bit 0x80 alone, which every mask below contains, so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false; a value that is not a ListTextItem fails the cast.
        if (BR.xmlmodel == variableId) {
            setViewModel((ListTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ListTextItem viewModel) {
        // Registering first moves listening from the previous model to this one; a null model
        // leaves slot 0 empty.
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
                // For example, text11 in slot 6 sets 1 << 6 = 0x40, which only the mask 0xc1 picks
                // up, so only the button label is rebound.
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
            // Zeroed under the lock, so a change during the pass sets a new bit and schedules
            // another pass.
            mDirtyFlags = 0;
        }
        // The local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        ListTextItem viewModel = mViewModel;
        View.OnClickListener rightClickListener = null;
        String text1Value = null;
        String text2Value = null;
        String text8Value = null;
        String text9Value = null;
        String text10Value = null;
        String text11Value = null;
        // Only the right listener is read here; it is a plain getter, read only when the model
        // changes or everything is invalidated, and the root layout gets no listener.
        if ((dirtyFlags & 0x81L) != 0 && viewModel != null) {
            rightClickListener = viewModel.getRightClickListener();
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ObservableField<String> text1 = viewModel != null ? viewModel.getText1() : null;
            updateRegistration(1, text1);
            if (text1 != null) {
                text1Value = text1.get();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            ObservableField<String> text2 = viewModel != null ? viewModel.getText2() : null;
            updateRegistration(2, text2);
            if (text2 != null) {
                text2Value = text2.get();
            }
        }
        // Slot 3 holds text8, so its bit is 0x8; the mask 0x89 joins it with invalidate 0x80 and
        // model 0x1.
        if ((dirtyFlags & 0x89L) != 0) {
            ObservableField<String> text8 = viewModel != null ? viewModel.getText8() : null;
            updateRegistration(3, text8);
            if (text8 != null) {
                text8Value = text8.get();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            ObservableField<String> text9 = viewModel != null ? viewModel.getText9() : null;
            updateRegistration(4, text9);
            if (text9 != null) {
                text9Value = text9.get();
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            ObservableField<String> text10 = viewModel != null ? viewModel.getText10() : null;
            updateRegistration(5, text10);
            if (text10 != null) {
                text10Value = text10.get();
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableField<String> text11 = viewModel != null ? viewModel.getText11() : null;
            updateRegistration(6, text11);
            if (text11 != null) {
                text11Value = text11.get();
            }
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // A null model sets the button's listener to null.
            this.listenButton.setOnClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ImageBindingAdapter.loadImage(this.avatar, text1Value, null, null, null, null);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.name, text2Value);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.keyword1, text8Value);
            // An empty or null keyword hides its view with GONE; the other two keywords follow the
            // same rule.
            this.keyword1.setVisibility(TextUtils.isEmpty(text8Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.keyword2, text9Value);
            this.keyword2.setVisibility(TextUtils.isEmpty(text9Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.keyword3, text10Value);
            this.keyword3.setVisibility(TextUtils.isEmpty(text10Value) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The listen button's label comes from text11 and is set as plain text, with no
            // visibility rule.
            TextViewBindingAdapter.setText(this.listenButton, text11Value);
        }
    }
}
