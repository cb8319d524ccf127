/*
 * Binds a SplashViewModel to the splash layout: a banner image, its visibility, and click
 * listeners on the banner and skip views. Changes arrive as dirty bits from setViewModel, from
 * invalidateAll, or from the two observed fields through onFieldChange, and are merged under the
 * object's lock. executeBindings later takes and clears those bits in one step and updates only
 * the views whose mask matches. The banner and skip views always get the same visibility, taken
 * from bannerVisible.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.chaozhi.module.splash.viewmodel.SplashViewModel;

/**
 * Binding of activity_splash: the banner image (slot 1) and the skip button (slot 2), both found
 * by their binding_N tags.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Both are null, so mapBindings finds all three views through their binding_N tags and none by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ImageView bannerView;
    @NonNull
    private final TextView skipView;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the full-refresh
     * bit before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the banner and 2 the skip view; mapBindings fills them
        // before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: 0 bannerImage, 1 bannerVisible.
        super(bindingComponent, root, 2);
        this.rootLayout = (FrameLayout) bindings[0];
        // The binding_N tags are only needed to locate the views, so each tag is cleared once its
        // slot has been read.
        this.rootLayout.setTag(null);
        this.bannerView = (ImageView) bindings[1];
        this.bannerView.setTag(null);
        this.skipView = (TextView) bindings[2];
        this.skipView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules a first pass before any model is set; with no model, both views end up GONE
        // and without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Dirty bits: 0x1 bannerImage, 0x2 bannerVisible, 0x4 view model, 0x8 full refresh.
            mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // made before the next frame are handled in one pass.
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
        // Only BR.xmlmodel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.xmlmodel == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x4, so a new model reruns listeners, image
            // and visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to 0x2; unknown slots return false and change nothing.
        switch (localFieldId) {
            case 0:
                return onChangeBannerField(fieldId, 0x1L);
            case 1:
                return onChangeBannerField(fieldId, 0x2L);
        }
        return false;
    }

    private boolean onChangeBannerField(int fieldId, long dirtyBit) {
        // Only whole-object notifications (BR._all), which ObservableField and ObservableBoolean
        // send on set, mark the bit; returning true tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= dirtyBit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change arriving during the pass
        // sets new bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashViewModel viewModel = mViewModel;
        ObservableField<String> bannerImage = null;
        String bannerImageGet = null;
        ObservableBoolean bannerVisible = null;
        int bannerVisibility = View.GONE;
        View.OnClickListener bannerClickListener = null;
        View.OnClickListener skipClickListener = null;

        // Mask 0xc is the model bit 0x4 or the full refresh 0x8, so listeners change only when the
        // model is replaced.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            bannerClickListener = viewModel.getBannerClickListener();
            skipClickListener = viewModel.getSkipClickListener();
        }
        // Mask 0xd adds 0x1, so a set on bannerImage alone gives 0x1 & 0xd = 0x1 and reloads the
        // image, while 0x1 & 0xe = 0 leaves visibility untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                bannerImage = viewModel.getBannerImage();
            }
            // This runs even with null: the call points slot 0 at the model's current field, or
            // drops the slot when there is none.
            updateRegistration(0, bannerImage);
            if (bannerImage != null) {
                bannerImageGet = bannerImage.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                bannerVisible = viewModel.getBannerVisible();
            }
            updateRegistration(1, bannerVisible);
            // A missing flag or a false value keeps the default GONE; only true shows the views.
            if (bannerVisible != null && bannerVisible.get()) {
                bannerVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.bannerView.setOnClickListener(bannerClickListener);
            this.skipView.setOnClickListener(skipClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.loadImage(this.bannerView, bannerImageGet, null, null, null, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.bannerView.setVisibility(bannerVisibility);
            this.skipView.setVisibility(bannerVisibility);
        }
    }
}
