/*
 * Binds a LearnItemViewModel to a course row: name, tag text, score line, divider, click listener
 * and a coloured level badge. Each observable has a local field id and a dirty bit. setViewModel
 * and the observable callbacks set bits and request a rebind. executeBindings then snapshots and
 * clears the bits, re-reads only dirty values, re-registers listeners on them and updates the
 * affected views. Bits 0x1 to 0x20 are the view model and its five observables, and 0x40 is a full
 * refresh. Higher bits record which branch a conditional took, so later steps know which resources
 * to load.
 */
package com.selvavio.chaozhi.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.chaozhi.module.home.viewmodel.LearnItemViewModel;
import com.selvavio.xinli.R;

public class CourseItemBinding extends CourseItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits start set until the constructor's invalidateAll replaces them with 0x40, the
     * full-refresh bit that every update mask includes.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final FrameLayout container;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView tagView;
    @NonNull
    private final TextView scoreView;
    @NonNull
    private final View dividerView;

    public CourseItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Seven slots, 0 to 6, all found by layout tag since sViewsWithIds is null.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 7, sIncludes, sViewsWithIds));
    }

    private CourseItemBinding(DataBindingComponent _bindingComponent, View _root,
                              Object[] bindings) {
        // Six local fields match observer ids 0 to 5 used in onFieldChange. Slot 5 becomes the
        // subtitle and slot 4 the title.
        super(_bindingComponent, _root, 6, (TextView) bindings[5], (TextView) bindings[4]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.tagView = (TextView) bindings[2];
        this.tagView.setTag(null);
        this.scoreView = (TextView) bindings[3];
        this.scoreView.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.xmlmodel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.xmlmodel == variableId) {
            setViewModel((LearnItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LearnItemViewModel ViewModel) {
        // Moves listener 0 to the new view model, so notifications from the old one no longer
        // reach this binding.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given to updateRegistration. Returning true marks the
        // binding dirty and lets ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((LearnItemViewModel) object, fieldId);
            case 1:
                return onScoreChanged((ObservableInt) object, fieldId);
            case 2:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onShowDividerChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onLevelChanged((ObservableInt) object, fieldId);
            case 5:
                return onTagChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(LearnItemViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) counts; a notification for a single property
        // of the view model is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onScoreChanged(ObservableInt score, int fieldId) {
        // ObservableInt and ObservableField report value changes with BR._all, so each change of
        // these fields marks its bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onShowDividerChanged(ObservableBoolean showDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLevelChanged(ObservableInt level, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTagChanged(ObservableField<String> tag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LearnItemViewModel viewModel = this.viewModel;
        String scoreText;
        int scoreVisibility;
        String name;
        int dividerVisibility;
        int level;
        boolean promote;
        String titleText;
        View.OnClickListener viewModelOnClick;
        int tagVisibility;

        // 0x7f covers the view model, its five observables and a full refresh. With none of these
        // set, every value keeps its default and no view is touched below.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The tag starts hidden and is made visible only when the level is re-read and
            // non-zero.
            tagVisibility = View.GONE;
            long scoreDirty = dirtyFlags & 0x43L;
            if (scoreDirty != 0) {
                ObservableInt scoreField = viewModel != null ? viewModel.getScore() : null;
                // Runs for the view model, the score or a full refresh (0x43). It re-points
                // listener 1 at the current score field, or drops it when the view model is null.
                updateRegistration(1, scoreField);
                int score = scoreField != null ? scoreField.get() : 0;
                // A score of 85 gives the text 85 followed by the scoreUnit string; a null view
                // model or field reads as 0.
                scoreText = score + scoreView.getResources().getString(R.string.scoreUnit);
                boolean noScore = score == 0;
                if (scoreDirty != 0) {
                    dirtyFlags |= noScore ? 0x10000L : 0x8000L;
                }
                // A zero score hides the score view entirely rather than showing 0 with its unit.
                scoreVisibility = noScore ? View.GONE : View.VISIBLE;
            } else {
                scoreText = null;
                scoreVisibility = View.VISIBLE;
            }

            // Runs for the view model, the name or a full refresh (0x45); the name ends up in the
            // subtitle view.
            if ((dirtyFlags & 0x45L) != 0) {
                ObservableField<String> nameField = viewModel != null ? viewModel.getName() : null;
                updateRegistration(2, nameField);
                name = nameField != null ? nameField.get() : null;
            } else {
                name = null;
            }

            // Runs for the view model, showDivider or a full refresh (0x49). A null view model or
            // field reads as false and hides the divider.
            long dividerDirty = dirtyFlags & 0x49L;
            if (dividerDirty != 0) {
                ObservableBoolean showDividerField = viewModel != null ? viewModel.getShowDivider() : null;
                updateRegistration(3, showDividerField);
                boolean showDivider = showDividerField != null ? showDividerField.get() : false;
                if (dividerDirty != 0) {
                    dirtyFlags |= showDivider ? 0x400000L : 0x200000L;
                }
                dividerVisibility = showDivider ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = View.VISIBLE;
            }

            // Runs for the view model, the level or a full refresh (0x51). Level 3 is the promote
            // case. Any other level sets 0x80, 0x200 and 0x2000, which unlock the text, background
            // and colour lookups below. Level 3 sets other bits, so that block is skipped.
            long levelDirty = dirtyFlags & 0x51L;
            if (levelDirty != 0) {
                ObservableInt levelField = viewModel != null ? viewModel.getLevel() : null;
                updateRegistration(4, levelField);
                level = levelField != null ? levelField.get() : 0;
                promote = level == 3;
                boolean noLevel = level == 0;
                if (levelDirty != 0) {
                    if (promote) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x4000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    dirtyFlags |= noLevel ? 0x1000000L : 0x800000L;
                }
                // The tag is hidden for level 0
                if (!noLevel) {
                    tagVisibility = View.VISIBLE;
                }
            } else {
                // With the level not dirty, the tag views are not updated below because the same
                // mask gates them, so these defaults are never applied.
                promote = false;
                level = 0;
                tagVisibility = View.VISIBLE;
            }

            // Runs for the view model, the tag field or a full refresh (0x61); the tag field's
            // text goes to the title view.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> tagField = viewModel != null ? viewModel.getTag() : null;
                updateRegistration(5, tagField);
                titleText = tagField != null ? tagField.get() : null;
            } else {
                titleText = null;
            }
            // The click listener is re-read only for a new view model or a full refresh; a null
            // view model clears it on the item layout.
            viewModelOnClick = (dirtyFlags & 0x41L) != 0 && viewModel != null ? viewModel.getOnItemClick() : null;
        } else {
            viewModelOnClick = null;
            scoreText = null;
            name = null;
            titleText = null;
            scoreVisibility = View.VISIBLE;
            dividerVisibility = View.VISIBLE;
            promote = false;
            level = 0;
            tagVisibility = View.VISIBLE;
        }

        // Tag look for levels other than 3: level 2 is elective (blue), the rest obligatory (red)
        String levelText;
        Drawable levelBackground;
        int levelColor;
        // 0x2280 is set only when the level was re-read and is not 3, so for level 3 these three
        // values stay null or 0. Each value is loaded only when its own bit is set: 0x2000 for the
        // text, 0x200 for the background and 0x80 for the colour.
        if ((dirtyFlags & 0x2280L) != 0) {
            boolean elective = level == 2;
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= elective ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= elective ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= elective ? 0x100000L : 0x80000L;
            }
            levelText = (dirtyFlags & 0x2000L) != 0
                    ? tagView.getResources().getString(elective ? R.string.elective : R.string.obligatory)
                    : null;
            levelBackground = (dirtyFlags & 0x200L) != 0
                    ? AppCompatResources.getDrawable(tagView.getContext(),
                    elective ? R.drawable.shape_learn_tag_blue : R.drawable.shape_learn_tag_red)
                    : null;
            if ((dirtyFlags & 0x80L) != 0) {
                levelColor = elective ? ViewDataBinding.getColorFromResource(tagView, R.color.tag_blue)
                        : ViewDataBinding.getColorFromResource(tagView, R.color.tag_red);
            } else {
                levelColor = 0;
            }
        } else {
            levelText = null;
            levelBackground = null;
            levelColor = 0;
        }

        // Uses the same mask as the level read, so the badge is restyled exactly when the level
        // could have changed. Level 3 swaps in the promote string, the orange drawable and
        // tag_orange. Level 1 takes the values from the block above: obligatory text in tag_red on
        // the red shape.
        long tagDirty = dirtyFlags & 0x51L;
        String tagText;
        Drawable tagBackground;
        int tagColor;
        if (tagDirty != 0) {
            tagColor = promote ? ViewDataBinding.getColorFromResource(tagView, R.color.tag_orange) : levelColor;
            tagBackground = promote
                    ? AppCompatResources.getDrawable(tagView.getContext(), R.drawable.shape_learn_tag_orange)
                    : levelBackground;
            tagText = promote ? tagView.getResources().getString(R.string.promote) : levelText;
        } else {
            tagBackground = null;
            tagText = null;
            tagColor = 0;
        }

        // Each view is written only when one of its inputs is in the snapshot. Every mask here
        // repeats the mask used to compute that value, so a value left at its default above is not
        // applied.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, name);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.itemLayout.setOnClickListener(viewModelOnClick);
        }
        if (tagDirty != 0) {
            ViewBindingAdapter.setBackground(this.tagView, tagBackground);
            TextViewBindingAdapter.setText(this.tagView, tagText);
            this.tagView.setTextColor(tagColor);
            // At level 0 the badge is still styled as obligatory but stays GONE.
            this.tagView.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.scoreView, scoreText);
            this.scoreView.setVisibility(scoreVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
        }
    }
}
