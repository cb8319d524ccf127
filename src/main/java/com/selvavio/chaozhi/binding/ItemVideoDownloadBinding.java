/*
 * Binds one download row from a DownloadItemModel: a thumbnail drawable, title, duration, progress
 * bar, size and percent texts, a state button with its own text and left icon, a delete button and
 * a divider. Ten observable fields each get a registration slot and dirty bit, so a change to one
 * reruns only its block; a new model or invalidateAll reruns all of them. The finished flag hides
 * the progress bar, the percent text and the state button together, and showDivider controls the
 * divider. The four click listeners are plain getters, read only when the model is new or
 * everything is invalidated.
 */
package com.selvavio.chaozhi.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.selvavio.chaozhi.module.datalibrary.model.DownloadItemModel;

/**
 * Binding of item_video_download, a downloaded lesson with its progress and its start, pause or resume button.
 */
public class ItemVideoDownloadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout content;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView duration;
    @NonNull
    private final ProgressBar progress;
    @NonNull
    private final TextView sizeText;
    @NonNull
    private final TextView percentText;
    @NonNull
    private final TextView stateButton;
    @NonNull
    private final TextView deleteButton;
    @NonNull
    private final View divider;
    @Nullable
    private DownloadItemModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 thumbnail, 0x4 title, 0x8 duration, 0x10 progress, 0x20 sizeText, 0x40 percentText, 0x80 stateText, 0x100 stateIcon, 0x200 finished, 0x400 showDivider, 0x800 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemVideoDownloadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven views come from the layout, in array order: the root, content area, thumbnail,
        // title, duration, progress bar, size text, percent text, state button, delete button and
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemVideoDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observed slots: the model in slot 0 and its ten observable fields in slots 1 to
        // 10.
        super(bindingComponent, root, 11);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.title = (TextView) bindings[3];
        this.title.setTag(null);
        this.duration = (TextView) bindings[4];
        this.duration.setTag(null);
        this.progress = (ProgressBar) bindings[5];
        this.progress.setTag(null);
        this.sizeText = (TextView) bindings[6];
        this.sizeText.setTag(null);
        this.percentText = (TextView) bindings[7];
        this.percentText.setTag(null);
        this.stateButton = (TextView) bindings[8];
        this.stateButton.setTag(null);
        this.deleteButton = (TextView) bindings[9];
        this.deleteButton.setTag(null);
        this.divider = (View) bindings[10];
        this.divider.setTag(null);
        setRootTag(root);
        // Puts the invalidate bit 0x800 alone in place of the all-ones start value; every mask
        // below includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800L;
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
        // Other ids return false; a value that is not a DownloadItemModel fails the cast.
        if (BR.xmlmodel == variableId) {
            setViewModel((DownloadItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DownloadItemModel viewModel) {
        // Registering first detaches the old model; with null, slot 0 becomes empty and the next
        // pass clears the field slots too, since every mask contains the model bit.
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
        if (localFieldId >= 0 && localFieldId <= 10 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a progress tick in slot 4 sets 1 << 4 = 0x10; only the mask 0x811
                // contains that bit, so only the bar is updated.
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
            // Cleared under the lock, so a progress change during the pass sets its bit again and
            // schedules a new pass.
            mDirtyFlags = 0;
        }
        // The local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        DownloadItemModel viewModel = mViewModel;
        View.OnClickListener onItemClick = null;
        View.OnLongClickListener onItemLongClick = null;
        View.OnClickListener onStateClick = null;
        View.OnClickListener onDeleteClick = null;
        Drawable thumbnailValue = null;
        String titleValue = null;
        String durationValue = null;
        int progressValue = 0;
        String sizeTextValue = null;
        String percentTextValue = null;
        String stateTextValue = null;
        Drawable stateIconValue = null;
        boolean finishedValue = false;
        boolean showDividerValue = false;
        // Four listeners: tap and long tap on the content area, plus the state and delete buttons;
        // a null model leaves all of them null.
        if ((dirtyFlags & 0x801L) != 0 && viewModel != null) {
            onItemClick = viewModel.getOnItemClick();
            onItemLongClick = viewModel.getOnItemLongClick();
            onStateClick = viewModel.getOnStateClick();
            onDeleteClick = viewModel.getOnDeleteClick();
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // The thumbnail is a ready Drawable rather than a URL, and it is set straight on the
            // ImageView below.
            ObservableField<Drawable> thumbnail = viewModel != null ? viewModel.getThumbnail() : null;
            updateRegistration(1, thumbnail);
            if (thumbnail != null) {
                thumbnailValue = thumbnail.get();
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            updateRegistration(2, title);
            if (title != null) {
                titleValue = title.get();
            }
        }
        if ((dirtyFlags & 0x809L) != 0) {
            ObservableField<String> duration = viewModel != null ? viewModel.getDuration() : null;
            updateRegistration(3, duration);
            if (duration != null) {
                durationValue = duration.get();
            }
        }
        // A null model or a missing field leaves progress at 0.
        if ((dirtyFlags & 0x811L) != 0) {
            ObservableInt progress = viewModel != null ? viewModel.getProgress() : null;
            updateRegistration(4, progress);
            if (progress != null) {
                progressValue = progress.get();
            }
        }
        if ((dirtyFlags & 0x821L) != 0) {
            ObservableField<String> sizeText = viewModel != null ? viewModel.getSizeText() : null;
            updateRegistration(5, sizeText);
            if (sizeText != null) {
                sizeTextValue = sizeText.get();
            }
        }
        if ((dirtyFlags & 0x841L) != 0) {
            ObservableField<String> percentText = viewModel != null ? viewModel.getPercentText() : null;
            updateRegistration(6, percentText);
            if (percentText != null) {
                percentTextValue = percentText.get();
            }
        }
        if ((dirtyFlags & 0x881L) != 0) {
            ObservableField<String> stateText = viewModel != null ? viewModel.getStateText() : null;
            updateRegistration(7, stateText);
            if (stateText != null) {
                stateTextValue = stateText.get();
            }
        }
        if ((dirtyFlags & 0x901L) != 0) {
            ObservableField<Drawable> stateIcon = viewModel != null ? viewModel.getStateIcon() : null;
            updateRegistration(8, stateIcon);
            if (stateIcon != null) {
                stateIconValue = stateIcon.get();
            }
        }
        // Mask 0xa01 is invalidate 0x800, finished 0x200 and model 0x1; with a null model finished
        // stays false and the three views are shown.
        if ((dirtyFlags & 0xa01L) != 0) {
            ObservableBoolean finished = viewModel != null ? viewModel.getFinished() : null;
            updateRegistration(9, finished);
            if (finished != null) {
                finishedValue = finished.get();
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ObservableBoolean showDivider = viewModel != null ? viewModel.getShowDivider() : null;
            updateRegistration(10, showDivider);
            if (showDivider != null) {
                showDividerValue = showDivider.get();
            }
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // Tap and long tap go on the content area, so the root layout gets no listener in this
            // binding.
            this.content.setOnClickListener(onItemClick);
            this.content.setOnLongClickListener(onItemLongClick);
            this.stateButton.setOnClickListener(onStateClick);
            this.deleteButton.setOnClickListener(onDeleteClick);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            this.thumbnail.setImageDrawable(thumbnailValue);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            TextViewBindingAdapter.setText(this.duration, durationValue);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.progress.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, sizeTextValue);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.percentText, percentTextValue);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.stateButton, stateTextValue);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The text and the icon of the state button have separate bits, so a new icon alone
            // leaves the text as it is.
            TextViewBindingAdapter.setDrawableLeft(this.stateButton, stateIconValue);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            // A finished download hides the bar, the percent text and the state button with GONE,
            // while the delete button stays; an unfinished one shows all three.
            this.progress.setVisibility(finishedValue ? View.GONE : View.VISIBLE);
            this.percentText.setVisibility(finishedValue ? View.GONE : View.VISIBLE);
            this.stateButton.setVisibility(finishedValue ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The divider is shown only when showDivider is true; a null model hides it.
            this.divider.setVisibility(showDividerValue ? View.VISIBLE : View.GONE);
        }
    }
}
