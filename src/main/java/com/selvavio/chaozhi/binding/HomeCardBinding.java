/*
 * Binds a NineTextItem to a card: nine ObservableField<String> values and one ObservableBoolean
 * fill an icon image, eight text views, the visibility of mImageView and a button's click
 * listener. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. Each
 * observable is registered in its own slot, so its changes return through onFieldChange and mark
 * one bit. executeBindings takes and clears the bits, recomputes only the dirty groups and applies
 * them. Text fields 4 to 8 also hide their view when empty, and the constructor ends with
 * invalidateAll so the first pass fills everything.
 */
package com.selvavio.chaozhi.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.xinli.module.home.items.NineTextItem;
import com.draroro.frame.binding.ImageBindingAdapter;

public class HomeCardBinding extends HomeCardBindingBase {
    /**
     * Both are null because the layout has no included layouts and no id-mapped views, so
     * mapBindings locates all twelve views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRootLayout;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private final ImageView mImageView;
    private final TextView mPriceView;
    private final TextView mOriginalPriceView;
    private final TextView mTagView;
    private final Button mActionButton;
    private final TextView mCountView;
    private final TextView mStatusView;
    private final TextView mDurationView;
    /**
     * Pending-update bits, one per slot: 1 item, 2 enabled, 4 text9, 8 text7, 16 text8, 32 text5,
     * 64 text6, 128 text4, 256 text2, 512 text3 and 1024 text1, plus 2048 for full invalidation.
     * The field starts at -1, but the constructor's invalidateAll sets it to 2048, and every
     * access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HomeCardBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the number of tagged views; the private constructor unpacks the resulting array by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0. Any property change on the item (BR._all) marks every derived view dirty.
     */
    private boolean onViewModelChanged(NineTextItem sender, int fieldId) {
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
     * Slot 10 marks bit 1024, which reloads only the icon image.
     */
    private boolean onText1Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 1 marks bit 2, which recomputes only the visibility of mImageView.
     */
    private boolean onEnabledChanged(ObservableBoolean sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 2 marks bit 4, which refreshes the text of mTagView.
     */
    private boolean onText9Changed(ObservableField<String> sender, int fieldId) {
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
     * Slot 6 marks bit 64, which refreshes the text and visibility of mCountView.
     */
    private boolean onText6Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 7 marks bit 128, which refreshes the text and visibility of mStatusView.
     */
    private boolean onText4Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 4 marks bit 16, which refreshes the text and visibility of mDurationView.
     */
    private boolean onText8Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 5 marks bit 32, which refreshes the text and visibility of mTitleView.
     */
    private boolean onText5Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 3 marks bit 8, which refreshes the text and visibility of mSubtitleView.
     */
    private boolean onText7Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 9 marks bit 512, which refreshes the text of mOriginalPriceView.
     */
    private boolean onText3Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    /**
     * Slot 8 marks bit 256, which refreshes the text of mPriceView.
     */
    private boolean onText2Changed(ObservableField<String> sender, int fieldId) {
        boolean needNotify = false;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            needNotify = true;
        }
        return needNotify;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared in one locked step, so a change that arrives during this
        // pass sets new bits and triggers another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // mItem is the base-class field that setViewModel writes; it may be null, and every read
        // below guards for that.
        NineTextItem viewModel = this.mItem;
        String viewModelText1String = null;
        int viewModelEnabledImageViewVisibility;
        String viewModelText7String;
        int viewModelText7Visibility;
        String viewModelText6String;
        int viewModelText6Visibility;
        View.OnClickListener viewModelClickListener;
        String viewModelText2String;
        String viewModelText8String;
        int viewModelText5Visibility;
        String viewModelText9String;
        String viewModelText3String;
        int viewModelText8Visibility;
        String viewModelText4String;
        String viewModelText5String;
        int viewModelText4Visibility;

        // 4095 is every bit from 1 to 2048. Each group mask is its own bit plus 1 and 2048; for
        // example, text7 uses 8 + 1 + 2048 = 2057. A text7 change alone (dirtyFlags 8) therefore
        // recomputes and applies only the subtitle view, since 8 ANDed with every other mask is 0.
        if ((dirtyFlags & 4095L) != 0) {
            // Mask 2051 covers the enabled flag, a new item and invalidation.
            long enabledDirtyFlags = dirtyFlags & 2051L;
            if (enabledDirtyFlags != 0) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                } else {
                    viewModelEnabled = null;
                }
                // Registering the flag in slot 1 sends its later changes to onEnabledChanged, and
                // repeating it each pass follows whatever flag the current item returns.
                this.updateRegistration(1, viewModelEnabled);
                boolean enabled;
                if (viewModelEnabled != null) {
                    enabled = viewModelEnabled.get();
                } else {
                    enabled = false;
                }
                if (enabledDirtyFlags != 0) {
                    dirtyFlags |= enabled ? 524288L : 262144L;
                }
                // A missing item or flag counts as false, so mImageView is GONE unless enabled is
                // true.
                viewModelEnabledImageViewVisibility = enabled ? View.VISIBLE : View.GONE;
            } else {
                viewModelEnabledImageViewVisibility = 0;
            }
            // Mask 2053 covers text9, a new item and invalidation; a missing item or field yields
            // null text.
            if ((dirtyFlags & 2053L) != 0) {
                ObservableField<String> viewModelText9;
                if (viewModel != null) {
                    viewModelText9 = viewModel.getText9();
                } else {
                    viewModelText9 = null;
                }
                this.updateRegistration(2, viewModelText9);
                if (viewModelText9 != null) {
                    viewModelText9String = viewModelText9.get();
                } else {
                    viewModelText9String = null;
                }
            } else {
                viewModelText9String = null;
            }
            // Mask 2057 covers text7, a new item and invalidation.
            long text7DirtyFlags = dirtyFlags & 2057L;
            if (text7DirtyFlags != 0) {
                ObservableField<String> viewModelText7;
                if (viewModel != null) {
                    viewModelText7 = viewModel.getText7();
                } else {
                    viewModelText7 = null;
                }
                this.updateRegistration(3, viewModelText7);
                if (viewModelText7 != null) {
                    viewModelText7String = viewModelText7.get();
                } else {
                    viewModelText7String = null;
                }
                // TextUtils.isEmpty is true for null or a zero-length string, so a missing item, a
                // missing field or empty text hides the subtitle view (GONE), and any non-empty
                // text makes it VISIBLE.
                boolean text7Empty = TextUtils.isEmpty(viewModelText7String);
                if (text7DirtyFlags != 0) {
                    dirtyFlags |= text7Empty ? 8388608L : 4194304L;
                }
                viewModelText7Visibility = text7Empty ? View.GONE : View.VISIBLE;
            } else {
                viewModelText7String = null;
                viewModelText7Visibility = 0;
            }
            // Mask 2065 covers text8 and follows the same empty-means-GONE rule, applied to
            // mDurationView.
            long text8DirtyFlags = dirtyFlags & 2065L;
            if (text8DirtyFlags != 0) {
                ObservableField<String> viewModelText8;
                if (viewModel != null) {
                    viewModelText8 = viewModel.getText8();
                } else {
                    viewModelText8 = null;
                }
                this.updateRegistration(4, viewModelText8);
                if (viewModelText8 != null) {
                    viewModelText8String = viewModelText8.get();
                } else {
                    viewModelText8String = null;
                }
                boolean text8Empty = TextUtils.isEmpty(viewModelText8String);
                if (text8DirtyFlags != 0) {
                    dirtyFlags |= text8Empty ? 8192L : 4096L;
                }
                viewModelText8Visibility = text8Empty ? View.GONE : View.VISIBLE;
            } else {
                viewModelText8String = null;
                viewModelText8Visibility = 0;
            }
            // Mask 2081 covers text5 and follows the same empty-means-GONE rule, applied to
            // mTitleView.
            long text5DirtyFlags = dirtyFlags & 2081L;
            if (text5DirtyFlags != 0) {
                ObservableField<String> viewModelText5;
                if (viewModel != null) {
                    viewModelText5 = viewModel.getText5();
                } else {
                    viewModelText5 = null;
                }
                this.updateRegistration(5, viewModelText5);
                if (viewModelText5 != null) {
                    viewModelText5String = viewModelText5.get();
                } else {
                    viewModelText5String = null;
                }
                boolean text5Empty = TextUtils.isEmpty(viewModelText5String);
                if (text5DirtyFlags != 0) {
                    dirtyFlags |= text5Empty ? 32768L : 16384L;
                }
                viewModelText5Visibility = text5Empty ? View.GONE : View.VISIBLE;
            } else {
                viewModelText5String = null;
                viewModelText5Visibility = 0;
            }
            // Mask 2113 covers text6 and follows the same empty-means-GONE rule, applied to
            // mCountView.
            long text6DirtyFlags = dirtyFlags & 2113L;
            if (text6DirtyFlags != 0) {
                ObservableField<String> viewModelText6;
                if (viewModel != null) {
                    viewModelText6 = viewModel.getText6();
                } else {
                    viewModelText6 = null;
                }
                this.updateRegistration(6, viewModelText6);
                if (viewModelText6 != null) {
                    viewModelText6String = viewModelText6.get();
                } else {
                    viewModelText6String = null;
                }
                boolean text6Empty = TextUtils.isEmpty(viewModelText6String);
                if (text6DirtyFlags != 0) {
                    dirtyFlags |= text6Empty ? 2097152L : 1048576L;
                }
                viewModelText6Visibility = text6Empty ? View.GONE : View.VISIBLE;
            } else {
                viewModelText6String = null;
                viewModelText6Visibility = 0;
            }
            // Mask 2177 covers text4 and follows the same empty-means-GONE rule, applied to
            // mStatusView.
            long text4DirtyFlags = dirtyFlags & 2177L;
            if (text4DirtyFlags != 0) {
                ObservableField<String> viewModelText4;
                if (viewModel != null) {
                    viewModelText4 = viewModel.getText4();
                } else {
                    viewModelText4 = null;
                }
                this.updateRegistration(7, viewModelText4);
                if (viewModelText4 != null) {
                    viewModelText4String = viewModelText4.get();
                } else {
                    viewModelText4String = null;
                }
                boolean text4Empty = TextUtils.isEmpty(viewModelText4String);
                if (text4DirtyFlags != 0) {
                    dirtyFlags |= text4Empty ? 131072L : 65536L;
                }
                viewModelText4Visibility = text4Empty ? View.GONE : View.VISIBLE;
            } else {
                viewModelText4String = null;
                viewModelText4Visibility = 0;
            }
            // Mask 2305 covers text2; its text is set without any visibility change.
            if ((dirtyFlags & 2305L) != 0) {
                ObservableField<String> viewModelText2;
                if (viewModel != null) {
                    viewModelText2 = viewModel.getText2();
                } else {
                    viewModelText2 = null;
                }
                this.updateRegistration(8, viewModelText2);
                if (viewModelText2 != null) {
                    viewModelText2String = viewModelText2.get();
                } else {
                    viewModelText2String = null;
                }
            } else {
                viewModelText2String = null;
            }
            // The click listener is not observable, so it is re-read only for a new item or a full
            // invalidation (mask 2049), and it is null without an item.
            viewModelClickListener = (dirtyFlags & 2049L) != 0 && viewModel != null ? viewModel.getClickListener() : null;
            // Mask 2561 covers text3; its text is set without any visibility change.
            if ((dirtyFlags & 2561L) != 0) {
                ObservableField<String> viewModelText3;
                if (viewModel != null) {
                    viewModelText3 = viewModel.getText3();
                } else {
                    viewModelText3 = null;
                }
                this.updateRegistration(9, viewModelText3);
                if (viewModelText3 != null) {
                    viewModelText3String = viewModelText3.get();
                } else {
                    viewModelText3String = null;
                }
            } else {
                viewModelText3String = null;
            }
            // Mask 3073 covers text1; viewModelText1String stays at its initial null when the item
            // or field is missing.
            if ((dirtyFlags & 3073L) != 0) {
                ObservableField<String> viewModelText1;
                if (viewModel != null) {
                    viewModelText1 = viewModel.getText1();
                } else {
                    viewModelText1 = null;
                }
                this.updateRegistration(10, viewModelText1);
                if (viewModelText1 != null) {
                    viewModelText1String = viewModelText1.get();
                }
            }
        } else {
            // This branch runs only when no tracked bit is set. Every setter below is guarded by a
            // mask inside 4095, so none of these defaults reaches a view.
            viewModelText5String = null;
            viewModelText2String = null;
            viewModelText3String = null;
            viewModelText7String = null;
            viewModelText9String = null;
            viewModelText4String = null;
            viewModelText6String = null;
            viewModelClickListener = null;
            viewModelText1String = null;
            viewModelText8String = null;
            viewModelText4Visibility = 0;
            viewModelEnabledImageViewVisibility = 0;
            viewModelText7Visibility = 0;
            viewModelText6Visibility = 0;
            viewModelText5Visibility = 0;
            viewModelText8Visibility = 0;
        }
        if ((dirtyFlags & 3073L) != 0) {
            // text1 is the image source for the base-class mIconView, loaded through
            // ImageBindingAdapter whenever mask 3073 is dirty.
            ImageBindingAdapter.loadImage(this.mIconView, viewModelText1String, null, null, 5, null);
        }
        if ((dirtyFlags & 2081L) != 0) {
            // mTitleView shows text5 and hides itself when text5 is empty.
            TextViewBindingAdapter.setText(this.mTitleView, viewModelText5String);
            this.mTitleView.setVisibility(viewModelText5Visibility);
        }
        if ((dirtyFlags & 2057L) != 0) {
            // mSubtitleView shows text7 and hides itself when text7 is empty.
            TextViewBindingAdapter.setText(this.mSubtitleView, viewModelText7String);
            this.mSubtitleView.setVisibility(viewModelText7Visibility);
        }
        if ((dirtyFlags & 2051L) != 0) {
            // Only the visibility of mImageView is bound; its image comes from the layout.
            this.mImageView.setVisibility(viewModelEnabledImageViewVisibility);
        }
        if ((dirtyFlags & 2305L) != 0) {
            // mPriceView shows text2.
            TextViewBindingAdapter.setText(this.mPriceView, viewModelText2String);
        }
        if ((dirtyFlags & 2561L) != 0) {
            // mOriginalPriceView shows text3.
            TextViewBindingAdapter.setText(this.mOriginalPriceView, viewModelText3String);
        }
        if ((dirtyFlags & 2053L) != 0) {
            // mTagView shows text9.
            TextViewBindingAdapter.setText(this.mTagView, viewModelText9String);
        }
        if ((dirtyFlags & 2049L) != 0) {
            // The item's listener is attached to mActionButton, or null when there is no item.
            this.mActionButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 2113L) != 0) {
            // mCountView shows text6 and hides itself when text6 is empty.
            TextViewBindingAdapter.setText(this.mCountView, viewModelText6String);
            this.mCountView.setVisibility(viewModelText6Visibility);
        }
        if ((dirtyFlags & 2177L) != 0) {
            // mStatusView shows text4 and hides itself when text4 is empty.
            TextViewBindingAdapter.setText(this.mStatusView, viewModelText4String);
            this.mStatusView.setVisibility(viewModelText4Visibility);
        }
        if ((dirtyFlags & 2065L) != 0) {
            // mDurationView shows text8 and hides itself when text8 is empty.
            TextViewBindingAdapter.setText(this.mDurationView, viewModelText8String);
            this.mDurationView.setVisibility(viewModelText8Visibility);
        }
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
            // Bit 2048 alone lies inside every group mask, so the next pass reassigns all views;
            // it replaces any pending bits rather than ORing with them.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    public void setViewModel(NineTextItem viewModel) {
        // The new item is registered in slot 0 before it is stored in mItem, and bit 1 then makes
        // the next pass recompute every view from it. notifyPropertyChanged reports the xmlmodel
        // change to this binding's observers, and requestRebind schedules executeBindings.
        this.updateRegistration(0, viewModel);
        this.mItem = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.xmlmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 item, 1 enabled, 2 text9, 3 text7, 4
        // text8, 5 text5, 6 text6, 7 text4, 8 text2, 9 text3 and 10 text1. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((NineTextItem) object, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onText9Changed((ObservableField<String>) object, fieldId);
            case 3 :
                return onText7Changed((ObservableField<String>) object, fieldId);
            case 4 :
                return onText8Changed((ObservableField<String>) object, fieldId);
            case 5 :
                return onText5Changed((ObservableField<String>) object, fieldId);
            case 6 :
                return onText6Changed((ObservableField<String>) object, fieldId);
            case 7 :
                return onText4Changed((ObservableField<String>) object, fieldId);
            case 8 :
                return onText2Changed((ObservableField<String>) object, fieldId);
            case 9 :
                return onText3Changed((ObservableField<String>) object, fieldId);
            case 10 :
                return onText1Changed((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only xmlmodel is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.xmlmodel == variableId) {
            setViewModel((NineTextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private HomeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching slots 0 to 10; the ImageView at index 1
        // goes to the base class as mIconView.
        super(bindingComponent, root, 11, (ImageView) bindings[1]);
        // Each view's binding tag is cleared once the view has been mapped.
        this.mIconView.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[10];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[11];
        this.mSubtitleView.setTag(null);
        this.mImageView = (ImageView) bindings[2];
        this.mImageView.setTag(null);
        this.mPriceView = (TextView) bindings[3];
        this.mPriceView.setTag(null);
        this.mOriginalPriceView = (TextView) bindings[4];
        this.mOriginalPriceView.setTag(null);
        this.mTagView = (TextView) bindings[5];
        this.mTagView.setTag(null);
        this.mActionButton = (Button) bindings[6];
        this.mActionButton.setTag(null);
        this.mCountView = (TextView) bindings[7];
        this.mCountView.setTag(null);
        this.mStatusView = (TextView) bindings[8];
        this.mStatusView.setTag(null);
        this.mDurationView = (TextView) bindings[9];
        this.mDurationView.setTag(null);
        setRootTag(root);
        // This sets bit 2048 and requests a rebind, so the first pass fills every view from
        // whatever item is set by then.
        invalidateAll();
    }
}
