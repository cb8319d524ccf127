/*
 * Binds a CourseViewModel to a course-video row: a title, a subtitle, a divider, a badge, a left
 * text view and a container whose background and click listener come from the model. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. Each observable is registered in
 * its own slot, so its changes come back through onFieldChange and mark one bit. executeBindings
 * then takes and clears the bits, re-reads only the dirty values and pushes them to the views.
 */
package com.selvavio.chaozhi.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.xinli.R;
import com.selvavio.xinli.module.course.viewmodel.CourseViewModel;

public class CourseVideoItemBinding extends CourseVideoItemBindingBase {
    /**
     * Both are null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all seven views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final View mDivider;
    private final RelativeLayout mContainer;
    private final View mBadgeView;
    private final TextView mTitleView;
    /**
     * Pending-update bits: 1 for a new or notified model, 2 for the title, 4 for the right-visible
     * flag, 8 for the left-visible flag, 16 for the subtitle and 32 for full invalidation. The
     * field starts at -1, but the constructor's invalidateAll overwrites it with 32, and every
     * access happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public CourseVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 listener: only a whole-object change (BR._all) marks bit 1, which every update mask
     * includes, so all views refresh; any other property id returns false and dirties nothing.
     */
    private boolean onViewModelChanged(CourseViewModel sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 2 marks bit 4, so only the divider's visibility is recomputed.
     */
    private boolean onRightVisibleChanged(ObservableBoolean sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 3 marks bit 8, which drives the container background, the badge and the left text view
     * together.
     */
    private boolean onLeftVisibleChanged(ObservableBoolean sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    private boolean onSubtitleChanged(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    private boolean onTitleChanged(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The pending bits are read and cleared in one locked step, so a change that arrives while
        // this pass runs sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CourseViewModel viewModel = this.mViewModel;
        int leftVisibility = 0;
        String subtitle = null;
        View.OnClickListener viewModelClickListener;
        int rightVisibility;
        Drawable containerBackground;
        String title;

        // Mask 63 covers all six bits, and each group mask below is its own bit plus 1 and 32.
        // Example: if only the left flag changed, dirtyFlags is 8; 8 & 35 is 0, so the title is
        // skipped, while 8 & 41 is non-zero, so only the left group is recomputed and applied.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 35L) != 0) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering the title field in slot 1 routes its later changes to
                // onTitleChanged, and repeating it each pass keeps the registration on whatever
                // field the current model returns.
                this.updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    title = viewModelTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The click listener is not observable, so it is re-read only for a new model or a
            // full invalidation (mask 33).
            viewModelClickListener = (dirtyFlags & 33L) != 0 && viewModel != null ? viewModel.getClickListener() : null;
            long rightDirtyFlags = dirtyFlags & 37L;
            if (rightDirtyFlags != 0) {
                ObservableBoolean viewModelRightVisible;
                if (viewModel != null) {
                    viewModelRightVisible = viewModel.getRightVisible();
                } else {
                    viewModelRightVisible = null;
                }
                this.updateRegistration(2, viewModelRightVisible);
                boolean isRightVisible;
                if (viewModelRightVisible != null) {
                    isRightVisible = viewModelRightVisible.get();
                } else {
                    isRightVisible = false;
                }
                if (rightDirtyFlags != 0) {
                    dirtyFlags |= isRightVisible ? 2048L : 1024L;
                }
                // A missing model or flag counts as false, so the divider is GONE unless the flag
                // is true.
                rightVisibility = isRightVisible ? View.VISIBLE : View.GONE;
            } else {
                rightVisibility = 0;
            }
            long leftDirtyFlags = dirtyFlags & 41L;
            if (leftDirtyFlags != 0) {
                ObservableBoolean viewModelLeftVisible;
                if (viewModel != null) {
                    viewModelLeftVisible = viewModel.getLeftVisible();
                } else {
                    viewModelLeftVisible = null;
                }
                this.updateRegistration(3, viewModelLeftVisible);
                boolean isLeftVisible;
                if (viewModelLeftVisible != null) {
                    isLeftVisible = viewModelLeftVisible.get();
                } else {
                    isLeftVisible = false;
                }
                if (leftDirtyFlags != 0) {
                    if (isLeftVisible) {
                        dirtyFlags |= 128L | 512L;
                    } else {
                        dirtyFlags |= 64L | 256L;
                    }
                }
                // leftVisibility starts at 0 (View.VISIBLE) and becomes GONE only here, so the
                // badge and left text view show when the flag is true.
                if (!isLeftVisible) {
                    leftVisibility = View.GONE;
                }
                // The same flag picks the container background: shape_course_video_select when
                // true and shape_course_video otherwise, both resolved for the container's
                // context.
                containerBackground = isLeftVisible ? AppCompatResources.getDrawable(mContainer.getContext(), R.drawable.shape_course_video_select) : AppCompatResources.getDrawable(mContainer.getContext(), R.drawable.shape_course_video);
            } else {
                containerBackground = null;
            }
            // Mask 49 covers subtitle, new model and invalidation; subtitle stays null when the
            // model or its field is missing.
            if ((dirtyFlags & 49L) != 0) {
                ObservableField<String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getSubtitle();
                } else {
                    viewModelSubtitle = null;
                }
                this.updateRegistration(4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.get();
                }
            }
        } else {
            subtitle = null;
            viewModelClickListener = null;
            containerBackground = null;
            title = null;
            leftVisibility = 0;
            rightVisibility = 0;
        }
        if ((dirtyFlags & 37L) != 0) {
            this.mDivider.setVisibility(rightVisibility);
        }
        if ((dirtyFlags & 41L) != 0) {
            // The background, badge and left text view share mask 41, so they always update
            // together.
            ViewBindingAdapter.setBackground(this.mContainer, containerBackground);
            this.mBadgeView.setVisibility(leftVisibility);
            this.mLeftTextView.setVisibility(leftVisibility);
        }
        if ((dirtyFlags & 33L) != 0) {
            this.mContainer.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 49L) != 0) {
            // mTitleView receives the subtitle string, while mTitleTextView below receives the
            // title.
            TextViewBindingAdapter.setText(this.mTitleView, subtitle);
        }
        if ((dirtyFlags & 35L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleTextView, title);
        }
    }

    public void setViewModel(CourseViewModel viewModel) {
        // The new model is registered in slot 0 before it is stored, and bit 1 then makes the next
        // pass recompute every view from it. notifyPropertyChanged tells this binding's observers
        // that xmlmodel changed, and requestRebind schedules executeBindings.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone lies inside every update mask, so the next pass reassigns all views; it
            // replaces any pending bits rather than ORing with them.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 model, 1 title, 2 right flag, 3 left
        // flag and 4 subtitle. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((CourseViewModel) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onRightVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onLeftVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the xmlmodel variable is accepted; any other id returns false and leaves the
        // binding unchanged.
        if (BR.xmlmodel == variableId) {
            setViewModel((CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private CourseVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots. The TextViews at indices 5 and 4 go to the base
        // class, and mLeftTextView and mTitleTextView used below are base-class fields.
        super(bindingComponent, root, 5, (TextView)bindings[5], (TextView)bindings[4]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing each view's tag after mapping removes the binding tag that mapBindings used to
        // find it.
        this.mRootLayout.setTag(null);
        this.mDivider = (View) bindings[1];
        this.mDivider.setTag(null);
        this.mContainer = (RelativeLayout) bindings[2];
        this.mContainer.setTag(null);
        this.mBadgeView = (View) bindings[3];
        this.mBadgeView.setTag(null);
        this.mTitleView = (TextView) bindings[6];
        this.mTitleView.setTag(null);
        this.mLeftTextView.setTag(null);
        this.mTitleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
