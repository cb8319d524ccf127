/*
 * Binds a LiveViewModel to the Learn tab: eleven click listeners, six observable strings, six
 * observable booleans and one observable int. These drive one image, five texts and the visibility
 * of seven views. Slot 0 holds the model and slots 1 to 13 hold its fields, each with bit 1L <<
 * slot, and invalidateAll raises 0x4000. executeBindings takes and clears the bits, re-reads and
 * re-registers only the fields whose mask matches, and then writes the matching views. A change to
 * one field updates one view, while a new model or a full refresh updates them all. setVariable
 * routes BR.xmlmodel to setVm.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.selvavio.chaozhi.module.home.live.LiveViewModel;

/**
 * Binding of fragment_learn, the Learn tab: the chosen product, its study entries, the month's exam, and the
 * sections that the page shows or hides; LearnFragment finds the three lists by id.
 */
public class FragmentLearnBinding extends ViewDataBinding {

    /**
     * Both are null, so mapBindings finds all twenty-four views through their binding_N tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout productLayout;
    @NonNull
    private final ImageView productImage;
    @NonNull
    private final TextView productName;
    @NonNull
    private final TextView productSubName;
    @NonNull
    private final TextView termHint;
    @NonNull
    private final TextView emptyView;
    @NonNull
    private final TextView calendarButton;
    @NonNull
    private final TextView videoButton;
    @NonNull
    private final TextView liveButton;
    @NonNull
    private final TextView docButton;
    @NonNull
    private final TextView reportButton;
    @NonNull
    private final TextView libraryButton;
    @NonNull
    private final TextView myExamButton;
    @NonNull
    private final TextView timetableButton;
    @NonNull
    private final LinearLayout examLayout;
    @NonNull
    private final TextView examName;
    @NonNull
    private final TextView examTime;
    @NonNull
    private final TextView examScore;
    @NonNull
    private final Button examResultButton;
    @NonNull
    private final Button examAnswerButton;
    @NonNull
    private final LinearLayout courseLayout;
    @NonNull
    private final LinearLayout liveLayout;
    @NonNull
    private final FrameLayout selectLayout;
    /**
     * Set only through setVm, and read once at the start of each pass.
     */
    @Nullable
    private LiveViewModel mViewModel;
    /**
     * Bits: 0x1 mViewModel, 0x2 productImg, 0x4 productName, 0x8 productSubName, 0x10 termValid, 0x20 showEmpty, 0x40 showExam, 0x80 examName, 0x100 examTime, 0x200 examScore, 0x400 examStatus, 0x800 showCourse, 0x1000 showLive, 0x2000 showProductSelect, 0x4000 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentLearnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-four slots: 0 for the root and 1 to 23 for the views, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentLearnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fourteen observed slots: 0 for the model and 1 to 13 for its fields; the highest field
        // bit, 1L << 13 = 0x2000, stays below the full-refresh bit 0x4000.
        super(bindingComponent, root, 14);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productLayout = (LinearLayout) bindings[1];
        this.productLayout.setTag(null);
        this.productImage = (ImageView) bindings[2];
        this.productImage.setTag(null);
        this.productName = (TextView) bindings[3];
        this.productName.setTag(null);
        this.productSubName = (TextView) bindings[4];
        this.productSubName.setTag(null);
        this.termHint = (TextView) bindings[5];
        this.termHint.setTag(null);
        this.emptyView = (TextView) bindings[6];
        this.emptyView.setTag(null);
        this.calendarButton = (TextView) bindings[7];
        this.calendarButton.setTag(null);
        this.videoButton = (TextView) bindings[8];
        this.videoButton.setTag(null);
        this.liveButton = (TextView) bindings[9];
        this.liveButton.setTag(null);
        this.docButton = (TextView) bindings[10];
        this.docButton.setTag(null);
        this.reportButton = (TextView) bindings[11];
        this.reportButton.setTag(null);
        this.libraryButton = (TextView) bindings[12];
        this.libraryButton.setTag(null);
        this.myExamButton = (TextView) bindings[13];
        this.myExamButton.setTag(null);
        this.timetableButton = (TextView) bindings[14];
        this.timetableButton.setTag(null);
        this.examLayout = (LinearLayout) bindings[15];
        this.examLayout.setTag(null);
        this.examName = (TextView) bindings[16];
        this.examName.setTag(null);
        this.examTime = (TextView) bindings[17];
        this.examTime.setTag(null);
        this.examScore = (TextView) bindings[18];
        this.examScore.setTag(null);
        this.examResultButton = (Button) bindings[19];
        this.examResultButton.setTag(null);
        this.examAnswerButton = (Button) bindings[20];
        this.examAnswerButton.setTag(null);
        this.courseLayout = (LinearLayout) bindings[21];
        this.courseLayout.setTag(null);
        this.liveLayout = (LinearLayout) bindings[22];
        this.liveLayout.setTag(null);
        this.selectLayout = (FrameLayout) bindings[23];
        this.selectLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x4000 alone, so every block runs; with no model, all listeners
        // and texts are null, termHint is shown and the other six toggled views are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites instead of ORing, because 0x4000 is in every mask and makes any
            // earlier bits redundant.
            mDirtyFlags = 0x4000L;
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
        // Only BR.xmlmodel is handled; other ids return false and change nothing.
        if (BR.xmlmodel == variableId) {
            setVm((LiveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable LiveViewModel viewModel) {
        // The model is observed in slot 0, so a whole-object notification from it sets 0x1 and
        // reruns every block, just as replacing the model does.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is part of every mask below, so a new model refreshes listeners, fields and
            // visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model itself, slot k its k-th observed field; each sets its own bit.
        if (localFieldId >= 0 && localFieldId <= 13 && fieldId == BR._all) {
            // Example: a set on showLive arrives as slot 12 and sets 1L << 12 = 0x1000, which
            // matches only the 0x5001 mask; slots above 13, and field ids other than BR._all,
            // return false.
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
            // pass sets new bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveViewModel viewModel = mViewModel;
        View.OnClickListener onSelectClick = null;
        View.OnClickListener onCalendarClick = null;
        View.OnClickListener onVideoClick = null;
        View.OnClickListener onLiveClick = null;
        View.OnClickListener onDocClick = null;
        View.OnClickListener onReportClick = null;
        View.OnClickListener onLibraryClick = null;
        View.OnClickListener onMyExamClick = null;
        View.OnClickListener onTimetableClick = null;
        View.OnClickListener onExamResultClick = null;
        View.OnClickListener onExamAnswerClick = null;
        String productImgValue = null;
        String productNameValue = null;
        String productSubNameValue = null;
        boolean termValidValue = false;
        boolean showEmptyValue = false;
        boolean showExamValue = false;
        String examNameValue = null;
        String examTimeValue = null;
        String examScoreValue = null;
        int examStatusValue = 0;
        boolean showCourseValue = false;
        boolean showLiveValue = false;
        boolean showProductSelectValue = false;
        // Listeners depend only on the model, since mask 0x4001 is the full refresh or the model
        // bit; they stay null when there is no model.
        if ((dirtyFlags & 0x4001L) != 0 && viewModel != null) {
            onSelectClick = viewModel.getOnSelectClick();
            onCalendarClick = viewModel.getOnCalendarClick();
            onVideoClick = viewModel.getOnVideoClick();
            onLiveClick = viewModel.getOnLiveClick();
            onDocClick = viewModel.getOnDocClick();
            onReportClick = viewModel.getOnReportClick();
            onLibraryClick = viewModel.getOnLibraryClick();
            onMyExamClick = viewModel.getOnMyExamClick();
            onTimetableClick = viewModel.getOnTimetableClick();
            onExamResultClick = viewModel.getOnExamResultClick();
            onExamAnswerClick = viewModel.getOnExamAnswerClick();
        }
        // Each field mask is 0x4000 | 0x1 | that field's bit; 0x4003 is for productImg (bit 0x2),
        // so a set on productImg alone runs only this block and its image load.
        if ((dirtyFlags & 0x4003L) != 0) {
            ObservableField<String> productImg = viewModel != null ? viewModel.getProductImg() : null;
            // Re-registering on each run points slot 1 at the model's current field, or releases
            // the slot when there is none, so a replaced field no longer triggers this binding.
            updateRegistration(1, productImg);
            if (productImg != null) {
                productImgValue = productImg.get();
            }
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            ObservableField<String> productName = viewModel != null ? viewModel.getProductName() : null;
            updateRegistration(2, productName);
            if (productName != null) {
                productNameValue = productName.get();
            }
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            ObservableField<String> productSubName = viewModel != null ? viewModel.getProductSubName() : null;
            updateRegistration(3, productSubName);
            if (productSubName != null) {
                productSubNameValue = productSubName.get();
            }
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            // A missing model or field leaves this false, which makes the term hint visible.
            ObservableBoolean termValid = viewModel != null ? viewModel.getTermValid() : null;
            updateRegistration(4, termValid);
            if (termValid != null) {
                termValidValue = termValid.get();
            }
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            ObservableBoolean showEmpty = viewModel != null ? viewModel.getShowEmpty() : null;
            updateRegistration(5, showEmpty);
            if (showEmpty != null) {
                showEmptyValue = showEmpty.get();
            }
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            ObservableBoolean showExam = viewModel != null ? viewModel.getShowExam() : null;
            updateRegistration(6, showExam);
            if (showExam != null) {
                showExamValue = showExam.get();
            }
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            ObservableField<String> examName = viewModel != null ? viewModel.getExamName() : null;
            updateRegistration(7, examName);
            if (examName != null) {
                examNameValue = examName.get();
            }
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            ObservableField<String> examTime = viewModel != null ? viewModel.getExamTime() : null;
            updateRegistration(8, examTime);
            if (examTime != null) {
                examTimeValue = examTime.get();
            }
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            ObservableField<String> examScore = viewModel != null ? viewModel.getExamScore() : null;
            updateRegistration(9, examScore);
            if (examScore != null) {
                examScoreValue = examScore.get();
            }
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            // A missing model or field leaves examStatus at 0.
            ObservableInt examStatus = viewModel != null ? viewModel.getExamStatus() : null;
            updateRegistration(10, examStatus);
            if (examStatus != null) {
                examStatusValue = examStatus.get();
            }
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            ObservableBoolean showCourse = viewModel != null ? viewModel.getShowCourse() : null;
            updateRegistration(11, showCourse);
            if (showCourse != null) {
                showCourseValue = showCourse.get();
            }
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            ObservableBoolean showLive = viewModel != null ? viewModel.getShowLive() : null;
            updateRegistration(12, showLive);
            if (showLive != null) {
                showLiveValue = showLive.get();
            }
        }
        // The highest mask, 0x6001 = 0x4000 | 0x2000 | 0x1, is for showProductSelect in slot 13.
        if ((dirtyFlags & 0x6001L) != 0) {
            ObservableBoolean showProductSelect = viewModel != null ? viewModel.getShowProductSelect() : null;
            updateRegistration(13, showProductSelect);
            if (showProductSelect != null) {
                showProductSelectValue = showProductSelect.get();
            }
        }
        // All writes come after all reads and use the same masks, so each view gets the value read
        // in this same pass.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.productLayout.setOnClickListener(onSelectClick);
            this.calendarButton.setOnClickListener(onCalendarClick);
            this.videoButton.setOnClickListener(onVideoClick);
            this.liveButton.setOnClickListener(onLiveClick);
            this.docButton.setOnClickListener(onDocClick);
            this.reportButton.setOnClickListener(onReportClick);
            this.libraryButton.setOnClickListener(onLibraryClick);
            this.myExamButton.setOnClickListener(onMyExamClick);
            this.timetableButton.setOnClickListener(onTimetableClick);
            this.examResultButton.setOnClickListener(onExamResultClick);
            this.examAnswerButton.setOnClickListener(onExamAnswerClick);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // Only the URL is passed; the other four adapter arguments are null.
            ImageBindingAdapter.loadImage(this.productImage, productImgValue, null, null, null, null);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // The adapter skips the write when the text has not changed.
            TextViewBindingAdapter.setText(this.productName, productNameValue);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.productSubName, productSubNameValue);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            // This is inverted: the term hint shows when termValid is false and hides when it is
            // true.
            this.termHint.setVisibility(termValidValue ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            this.emptyView.setVisibility(showEmptyValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            // This toggles the whole exam section; its name, time and score are still written
            // while it is hidden.
            this.examLayout.setVisibility(showExamValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            TextViewBindingAdapter.setText(this.examName, examNameValue);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.examTime, examTimeValue);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            TextViewBindingAdapter.setText(this.examScore, examScoreValue);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            // Only status 1 shows the result button; 0, the default, and any other value such as 2
            // hide it.
            this.examResultButton.setVisibility(examStatusValue == 1 ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            // The course, live and select sections each follow their own boolean: true shows the
            // section, while false or a missing field hides it.
            this.courseLayout.setVisibility(showCourseValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            this.liveLayout.setVisibility(showLiveValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.selectLayout.setVisibility(showProductSelectValue ? View.VISIBLE : View.GONE);
        }
    }
}
