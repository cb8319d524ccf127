/*
 * Binds a HomeViewModel to the home screen: six click listeners, plus seven observable strings
 * that feed two images and five texts. setViewModel and each observed field raise their own dirty
 * bit, and invalidateAll raises 0x100. executeBindings takes and clears the bits, re-reads and
 * re-registers only the fields whose mask matches, and then writes the matching views. A new model
 * or a full refresh updates every view, while a set on one field updates only that field's view.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.draroro.BR;
import com.draroro.frame.binding.ImageBindingAdapter;
import com.selvavio.chaozhi.module.home.viewmodel.HomeViewModel;

/**
 * Binding of fragment_home: the subject and store buttons, the first video and weike cards.
 */
public class FragmentHomeBinding extends HomeFragmentBinding {

    /**
     * Both are null, so all fourteen views are found through their binding_N tags and none by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView subjectButton;
    @NonNull
    private final TextView freeStoreButton;
    @NonNull
    private final TextView storeButton;
    @NonNull
    private final LinearLayout videoCard;
    @NonNull
    private final ImageView videoImage;
    @NonNull
    private final TextView videoTitle;
    @NonNull
    private final TextView videoTeacher;
    @NonNull
    private final TextView vikeListButton;
    @NonNull
    private final LinearLayout weikeCard;
    @NonNull
    private final ImageView weikeCover;
    @NonNull
    private final TextView weikeTitle;
    @NonNull
    private final TextView weikeTeacher;
    @NonNull
    private final TextView weikePlayNum;
    /**
     * Bits: 0x1 mViewModel, 0x2 videoImage, 0x4 videoTitle, 0x8 videoTeacher, 0x10 weikeCover, 0x20 weikeTitle, 0x40 weikeTeacher, 0x80 weikePlayNum, 0x100 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, from 0 for the root to 13 for the play count, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed slots: 0 for the model itself and 1 to 7 for its fields, matching bits
        // 0x1 to 0x80.
        super(bindingComponent, root, 8);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subjectButton = (TextView) bindings[1];
        this.subjectButton.setTag(null);
        this.freeStoreButton = (TextView) bindings[2];
        this.freeStoreButton.setTag(null);
        this.storeButton = (TextView) bindings[3];
        this.storeButton.setTag(null);
        this.videoCard = (LinearLayout) bindings[4];
        this.videoCard.setTag(null);
        this.videoImage = (ImageView) bindings[5];
        this.videoImage.setTag(null);
        this.videoTitle = (TextView) bindings[6];
        this.videoTitle.setTag(null);
        this.videoTeacher = (TextView) bindings[7];
        this.videoTeacher.setTag(null);
        this.vikeListButton = (TextView) bindings[8];
        this.vikeListButton.setTag(null);
        this.weikeCard = (LinearLayout) bindings[9];
        this.weikeCard.setTag(null);
        this.weikeCover = (ImageView) bindings[10];
        this.weikeCover.setTag(null);
        this.weikeTitle = (TextView) bindings[11];
        this.weikeTitle.setTag(null);
        this.weikeTeacher = (TextView) bindings[12];
        this.weikeTeacher.setTag(null);
        this.weikePlayNum = (TextView) bindings[13];
        this.weikePlayNum.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x100 alone, so every block in executeBindings runs; with no
        // model yet, listeners and texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 lies above all eight slot bits, so a full refresh can never be mistaken for a
            // field change; it overwrites older bits because every mask already contains it.
            mDirtyFlags = 0x100L;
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
        // Only BR.xmlmodel is accepted; other ids return false and change nothing.
        if (BR.xmlmodel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Registering the model in slot 0 means a whole-object notification from the model sets
        // 0x1 and reruns every block, just as replacing the model does.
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
        if (localFieldId >= 0 && localFieldId <= 7 && fieldId == BR._all) {
            // Example: a set on videoTeacher arrives as slot 3 and sets 1L << 3 = 0x8; slots
            // outside 0 to 7, and field ids other than BR._all, return false.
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
            // The snapshot and the reset happen in one locked step, so a change made during the
            // pass raises fresh bits for another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        View.OnClickListener subjectClick = null;
        View.OnClickListener freeStoreClick = null;
        View.OnClickListener storeClick = null;
        View.OnClickListener videoClick = null;
        View.OnClickListener vikeListClick = null;
        View.OnClickListener weikeClick = null;
        String videoImageValue = null;
        String videoTitleValue = null;
        String videoTeacherValue = null;
        String weikeCoverValue = null;
        String weikeTitleValue = null;
        String weikeTeacherValue = null;
        String weikePlayNumValue = null;
        // Mask 0x101 is the model bit or the full refresh: listeners are re-read only when the
        // model changes, and they stay null when there is no model.
        if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
            subjectClick = viewModel.getSubjectClick();
            freeStoreClick = viewModel.getFreeStoreClick();
            storeClick = viewModel.getStoreClick();
            videoClick = viewModel.getVideoClick();
            vikeListClick = viewModel.getVikeListClick();
            weikeClick = viewModel.getWeikeClick();
        }
        // Each field block's mask is 0x100, 0x1 and that field's own bit; 0x103 is for the video
        // image, so a set on that field alone (0x2) runs only this block and its matching image
        // load.
        if ((dirtyFlags & 0x103L) != 0) {
            ObservableField<String> videoImage = viewModel != null ? viewModel.getVideoImage() : null;
            // Re-registering on each run moves slot 1 to the model's current field, or clears the
            // slot when there is none, so sets on a field that has been replaced no longer reach
            // this binding.
            updateRegistration(1, videoImage);
            if (videoImage != null) {
                videoImageValue = videoImage.get();
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ObservableField<String> videoTitle = viewModel != null ? viewModel.getVideoTitle() : null;
            updateRegistration(2, videoTitle);
            if (videoTitle != null) {
                videoTitleValue = videoTitle.get();
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ObservableField<String> videoTeacher = viewModel != null ? viewModel.getVideoTeacher() : null;
            updateRegistration(3, videoTeacher);
            if (videoTeacher != null) {
                videoTeacherValue = videoTeacher.get();
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ObservableField<String> weikeCover = viewModel != null ? viewModel.getWeikeCover() : null;
            updateRegistration(4, weikeCover);
            if (weikeCover != null) {
                weikeCoverValue = weikeCover.get();
            }
        }
        if ((dirtyFlags & 0x121L) != 0) {
            ObservableField<String> weikeTitle = viewModel != null ? viewModel.getWeikeTitle() : null;
            updateRegistration(5, weikeTitle);
            if (weikeTitle != null) {
                weikeTitleValue = weikeTitle.get();
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ObservableField<String> weikeTeacher = viewModel != null ? viewModel.getWeikeTeacher() : null;
            updateRegistration(6, weikeTeacher);
            if (weikeTeacher != null) {
                weikeTeacherValue = weikeTeacher.get();
            }
        }
        // This is the last field block: 0x181 = 0x100 | 0x80 | 0x1, for the play count in slot 7.
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableField<String> weikePlayNum = viewModel != null ? viewModel.getWeikePlayNum() : null;
            updateRegistration(7, weikePlayNum);
            if (weikePlayNum != null) {
                weikePlayNumValue = weikePlayNum.get();
            }
        }
        // All writes come after all reads and use the same masks, so each view gets the value read
        // in this same pass.
        if ((dirtyFlags & 0x101L) != 0) {
            this.subjectButton.setOnClickListener(subjectClick);
            this.freeStoreButton.setOnClickListener(freeStoreClick);
            this.storeButton.setOnClickListener(storeClick);
            this.videoCard.setOnClickListener(videoClick);
            this.vikeListButton.setOnClickListener(vikeListClick);
            this.weikeCard.setOnClickListener(weikeClick);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Only the URL is passed; the remaining four adapter arguments are null.
            ImageBindingAdapter.loadImage(this.videoImage, videoImageValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The adapter skips the write when the text has not changed.
            TextViewBindingAdapter.setText(this.videoTitle, videoTitleValue);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.videoTeacher, videoTeacherValue);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            ImageBindingAdapter.loadImage(this.weikeCover, weikeCoverValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.weikeTitle, weikeTitleValue);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.weikeTeacher, weikeTeacherValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.weikePlayNum, weikePlayNumValue);
        }
    }
}
