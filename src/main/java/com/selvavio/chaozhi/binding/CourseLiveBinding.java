/*
 * Binds a live-course item layout to a LiveViewModel: an image, a live-state button, a playback
 * view and caption, description and spannable text views all take their values from the model's
 * observable fields. setItem stores the model and registers it as observable slot 0, and each
 * executeBindings pass registers the model's image, live state, description, spannable and caption
 * observables as slots 1 to 5. A change to any of them reaches onFieldChange, which sets one bit
 * in mDirtyFlags and lets the library schedule a rebind. executeBindings then takes and clears the
 * flags under the lock, reads only the inputs whose bits are set, and writes only the views those
 * inputs feed.
 */
package com.selvavio.chaozhi.binding;

import android.text.SpannableString;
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
import com.selvavio.chaozhi.module.home.live.LiveViewModel;
import com.selvavio.xinli.R;
import com.draroro.frame.binding.ImageBindingAdapter;

public class CourseLiveBinding extends CourseLiveBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView liveImage;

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
    public CourseLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: index 0 is the root LinearLayout, index 1 the image, and indexes
        // 2 to 6 the text views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CourseLiveBinding(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root, Object[] bindings) {
        // 6 is the number of observable slots, matching local field ids 0 to 5 used in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 6
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[0]
                );
        // mapBindings found these views through their layout tags; the tags are cleared once the
        // references are held.
        this.liveButton.setTag(null);
        this.playbackView.setTag(null);
        this.captionView.setTag(null);
        this.descriptionView.setTag(null);
        this.spannableView.setTag(null);
        this.liveImage = (ImageView) bindings[1];
        this.liveImage.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Runs last so every view field is assigned before the first pass is scheduled with all
        // views dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits above the six input bits (0x1 model, 0x2 image, 0x4 live state, 0x8
                // description, 0x10 spannable, 0x20 caption) and is part of every view mask in
                // executeBindings, so this one bit refreshes every view.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.xmlmodel is taken. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.xmlmodel == variableId) {
            setItem((LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering under slot 0 routes the new model's BR._all notifications to onChangeViewModel;
     * the 0x1 bit is in every section mask, so the next pass rereads every input taken from the
     * model.
     */
    public void setItem(@Nullable LiveViewModel Item) {
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that xmlmodel changed, then schedules executeBindings
        // instead of running it now.
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 model, 1 image, 2 live state, 3
        // description, 4 spannable, 5 caption; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LiveViewModel) object, fieldId);
            case 1 :
                return onChangeImage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeLiveState((ObservableInt) object, fieldId);
            case 3 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSpannable((ObservableField<SpannableString>) object, fieldId);
            case 5 :
                return onChangeCaption((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the model dirty. Other field ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(LiveViewModel ViewModel, int fieldId) {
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
     * As in every handler here, only BR._all counts; 0x2 makes the next pass rerun just the image
     * section (mask 0x43).
     */
    private boolean onChangeImage(ObservableField<String> Image, int fieldId) {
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
     * 0x4 reruns the live-state section (mask 0x45): button text, button visibility and playback
     * visibility.
     */
    private boolean onChangeLiveState(ObservableInt LiveState, int fieldId) {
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
     * 0x20 reruns only the caption section (mask 0x61).
     */
    private boolean onChangeCaption(ObservableField<String> Caption, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x8 reruns only the description section (mask 0x49).
     */
    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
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
    /**
     * 0x10 reruns only the spannable section (mask 0x51).
     */
    private boolean onChangeSpannable(ObservableField<SpannableString> Spannable, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing inside the lock means a change arriving during this pass sets fresh
        // bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every section below works with the same model even if setItem is called
        // during this pass.
        LiveViewModel item = viewModel;
        // These defaults are what the views get when the model or an observable is null: no
        // listener, null text, and visibility 0, which is View.VISIBLE.
        View.OnClickListener clickListener = null;
        String itemImageGet = null;
        String liveButtonText = null;
        int liveButtonVisibility = 0;
        int playbackViewVisibility = 0;
        String descriptionItemGet = null;
        SpannableString spannableItemGet = null;
        String captionItemGet = null;

        // 0x7f covers all seven bits; when none is set no observable is read, and every view write
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The listener comes from a plain getter, not an observable, so it is reread only when
            // the model itself changes (0x1) or on invalidateAll (0x40).
            if ((dirtyFlags & 0x41L) != 0 && item != null) {
                clickListener = item.getOnClick();
            }
            if ((dirtyFlags & 0x43L) != 0) {
                ObservableField<String> itemImage = null;
                if (item != null) {
                    itemImage = item.getImage();
                }
                // Registration is renewed on each pass so slot 1 follows whichever ObservableField
                // the current model returns.
                updateRegistration(1, itemImage);

                if (itemImage != null) {
                    itemImageGet = itemImage.get();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                ObservableInt liveState = null;
                if (item != null) {
                    liveState = item.getLiveState();
                }
                updateRegistration(2, liveState);

                int liveStateGet = 0;
                if (liveState != null) {
                    liveStateGet = liveState.get();
                }
                // A missing model or state reads as 0, i.e. not started. Example: state 1 gives
                // into_live text, a visible button and a hidden playback view; state 0 gives
                // live_playback text, a hidden button and a visible playback view; any other
                // value, such as 2, gives live_playback text, a hidden playback view and a visible
                // button, because liveButtonVisibility keeps its default 0.
                boolean isLive = liveStateGet == 1;
                boolean notStarted = liveStateGet == 0;
                // branch flags; no check below reads them
                dirtyFlags |= isLive ? 0x100L : 0x80L;
                dirtyFlags |= notStarted ? (0x400L | 0x1000L) : (0x200L | 0x800L);
                liveButtonText = this.liveButton.getResources().getString(isLive ? R.string.into_live : R.string.live_playback);
                // before the live starts only the playback view shows, afterwards only the live button
                playbackViewVisibility = notStarted ? View.VISIBLE : View.GONE;
                if (notStarted) {
                    liveButtonVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableField<String> descriptionItem = null;
                if (item != null) {
                    descriptionItem = item.getDescription();
                }
                updateRegistration(3, descriptionItem);

                if (descriptionItem != null) {
                    descriptionItemGet = descriptionItem.get();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField<SpannableString> spannableItem = null;
                if (item != null) {
                    spannableItem = item.getSpannable();
                }
                updateRegistration(4, spannableItem);

                if (spannableItem != null) {
                    spannableItemGet = spannableItem.get();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> captionItem = null;
                if (item != null) {
                    captionItem = item.getCaption();
                }
                updateRegistration(5, captionItem);

                if (captionItem != null) {
                    captionItemGet = captionItem.get();
                }
            }
        }
        // Writes follow all reads and reuse the same masks, so each view is touched only when one
        // of its inputs or 0x40 is dirty.
        if ((dirtyFlags & 0x41L) != 0) {
            this.liveButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.liveButton, liveButtonText);
            this.liveButton.setVisibility(liveButtonVisibility);
            this.playbackView.setVisibility(playbackViewVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, captionItemGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, descriptionItemGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.spannableView, spannableItemGet);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Passes the image string to liveImage together with the img_learn_live drawable,
            // resolved with AppCompatResources from the image's context; a null string from a
            // missing model or field is passed on as is.
            ImageBindingAdapter.loadImage(this.liveImage, itemImageGet, AppCompatResources.getDrawable(liveImage.getContext(), R.drawable.img_learn_live), null, 10, null);
        }
    }
}
