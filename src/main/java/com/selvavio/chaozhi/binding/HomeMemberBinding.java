/*
 * Binds a home-screen layout to an ActionGridItem: twelve click listeners, a tip text, a title and
 * two boolean flags that each switch a pair of views between visible and gone. Setting the item,
 * or a change in any of the four observables it exposes, ORs a bit into a dirty mask and requests
 * a rebind. executeBindings then copies and clears the mask, reads only the dirty groups from the
 * item and applies them to the views. invalidateAll sets 0x20, which every group mask includes, so
 * it refreshes everything.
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
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.chaozhi.widget.SpeedRecyclerView;
import com.selvavio.xinli.R;
import com.selvavio.xinli.module.home.items.ActionGridItem;

public class HomeMemberBinding extends FragmentMyBinding {


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views with ids but no binding expressions land in slots 18 to 23 of the bindings array, and
    // the constructor passes them to the base class.
    sViewsWithIds.put(R.id.titleBar, 18);
    sViewsWithIds.put(R.id.head, 19);
    sViewsWithIds.put(R.id.rv_member, 20);
    sViewsWithIds.put(R.id.tipLayout, 21);
    sViewsWithIds.put(R.id.tips, 22);
    sViewsWithIds.put(R.id.unread, 23);
  }

  // views
  @NonNull
  private final NestedScrollView scrollView;
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final TextView tvFirstName;
  @NonNull
  private final TextView tvSecondName;
  @NonNull
  private final TextView tvThirdName;
  @NonNull
  private final TextView tvFourthName;
  @NonNull
  private final TextView tvFifthName;
  @NonNull
  private final TextView tvSixthName;
  @NonNull
  private final TextView tvSeventhName;
  @NonNull
  private final TextView tvEighthName;
  @NonNull
  private final LinearLayout infoLayout;
  @NonNull
  private final TextView tipText;
  @NonNull
  private final ImageView ivFirstIcon;
  @NonNull
  private final ImageView ivSecondIcon;
  @NonNull
  private final TextView tvTitle;
  @NonNull
  private final Button actionButton;
  @NonNull
  private final TextView tvEmptyHint;
  @NonNull
  private final TextView tvUnread;

  // dirty flag
  private long dirtyFlags = -1L;

  /**
   * 24 slots: 0 to 17 are the views assigned below, and 18 to 23 come from sViewsWithIds.
   */
  public HomeMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private HomeMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 observed local fields, ids 0 to 4 as routed in onFieldChange; the slots follow the base
    // class's parameter order, not ascending order, so slot 18 is passed fifth.
    super(bindingComponent, root, 5
        , (ImageView) bindings[19]
        , (SpeedRecyclerView) bindings[20], (LinearLayout) bindings[21]
        , (TextView) bindings[22], (FrameLayout) bindings[18]
        , (ImageView) bindings[23]);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.tvFirstName = (TextView) bindings[10];
    this.tvFirstName.setTag(null);
    this.tvSecondName = (TextView) bindings[11];
    this.tvSecondName.setTag(null);
    this.tvThirdName = (TextView) bindings[12];
    this.tvThirdName.setTag(null);
    this.tvFourthName = (TextView) bindings[13];
    this.tvFourthName.setTag(null);
    this.tvFifthName = (TextView) bindings[14];
    this.tvFifthName.setTag(null);
    this.tvSixthName = (TextView) bindings[15];
    this.tvSixthName.setTag(null);
    this.tvSeventhName = (TextView) bindings[16];
    this.tvSeventhName.setTag(null);
    this.tvEighthName = (TextView) bindings[17];
    this.tvEighthName.setTag(null);
    this.infoLayout = (LinearLayout) bindings[2];
    this.infoLayout.setTag(null);
    this.tipText = (TextView) bindings[3];
    this.tipText.setTag(null);
    this.ivFirstIcon = (ImageView) bindings[4];
    this.ivFirstIcon.setTag(null);
    this.ivSecondIcon = (ImageView) bindings[5];
    this.ivSecondIcon.setTag(null);
    this.tvTitle = (TextView) bindings[6];
    this.tvTitle.setTag(null);
    this.actionButton = (Button) bindings[7];
    this.actionButton.setTag(null);
    this.tvEmptyHint = (TextView) bindings[8];
    this.tvEmptyHint.setTag(null);
    this.tvUnread = (TextView) bindings[9];
    this.tvUnread.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the mask to just 0x20, the full-refresh bit; every group mask in executeBindings (0x21,
   * 0x23, 0x25, 0x29, 0x31) contains it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, including from construction until the first executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only BR.xmlmodel is recognized; other ids are ignored and return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.xmlmodel == variableId) {
          setViewModel((ActionGridItem) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  /**
   * Registers the item as local field 0 so its own notifications reach onChangeViewModel; 0x1 is
   * in every group mask, so a new item refreshes all listeners, texts and visibilities.
   */
  @Override
  public void setViewModel(@Nullable ActionGridItem viewModel) {
      updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.xmlmodel);
      super.requestRebind();
  }

  /**
   * Maps registration ids to handlers: 0 item, 1 tip text, 2 icon flag, 3 info flag, 4 title. The
   * handlers set 0x1, 0x2, 0x4, 0x8 and 0x10 in that order.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ActionGridItem) object, fieldId);
        case 1 :
            return onChangeTipText((ObservableField<String>) object, fieldId);
        case 2 :
            return onChangeIconFlag((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeInfoFlag((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeTitle((ObservableField<String>) object, fieldId);
      }
      return false;
  }

  /**
   * Only BR._all marks the field dirty. Other property ids return false, so no rebind is
   * scheduled.
   */
  @UiThread
  private boolean onChangeViewModel(ActionGridItem viewModel, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeTipText(ObservableField<String> tipText, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeIconFlag(ObservableBoolean iconFlag, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeInfoFlag(ObservableBoolean infoFlag, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x10L;
          }
          return true;
      }
      return false;
  }

  /**
   * Snapshots and clears the mask under the lock, computes values only for dirty groups, then
   * writes only those groups; a view whose group bit is clear keeps its current state because the
   * write step tests the same masks.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
        dirtyFlagsLocal = dirtyFlags;
        dirtyFlags = 0;
    }
    View.OnClickListener viewModelSeventhNameClickListener = null;
    View.OnClickListener viewModelFifthNameClickListener = null;
    View.OnClickListener viewModelSecondNameClickListener = null;
    View.OnClickListener viewModelEmptyHintClickListener = null;
    View.OnClickListener viewModelEighthNameClickListener = null;
    View.OnClickListener viewModelSixthNameClickListener = null;
    View.OnClickListener viewModelFirstNameClickListener = null;
    View.OnClickListener viewModelContentClickListener = null;
    View.OnClickListener viewModelThirdNameClickListener = null;
    View.OnClickListener viewModelActionClickListener = null;
    View.OnClickListener viewModelUnreadClickListener = null;
    View.OnClickListener viewModelFourthNameClickListener = null;
    ObservableField<String> tipTextField = null;
    String tipTextGet = null;
    ObservableBoolean iconFlag = null;
    boolean iconFlagGet = false;
    int firstIconVisibility = 0;
    int secondIconVisibility = 0;
    ObservableBoolean infoFlag = null;
    boolean infoFlagGet = false;
    int infoLayoutVisibility = 0;
    int actionButtonVisibility = 0;
    ObservableField<String> titleField = null;
    String titleGet = null;
    ActionGridItem viewModel = this.viewModel;

    if ((dirtyFlagsLocal & 0x3fL) != 0) {


        // Getters do not follow the views' order: Button1 goes to the content layout, Button2 to
        // the action button, Button3 to Button6 to the first to fourth names, Button7 to the
        // unread text, Button8 to Button11 to the fifth to eighth names and Button12 to the empty
        // hint. With no item every listener stays null and is cleared below.
        if ((dirtyFlagsLocal & 0x21L) != 0) {

                if (viewModel != null) {
                    viewModelSeventhNameClickListener = viewModel.getButton10Listener();
                    viewModelFifthNameClickListener = viewModel.getButton8Listener();
                    viewModelSecondNameClickListener = viewModel.getButton4Listener();
                    viewModelEmptyHintClickListener = viewModel.getButton12Listener();
                    viewModelEighthNameClickListener = viewModel.getButton11Listener();
                    viewModelSixthNameClickListener = viewModel.getButton9Listener();
                    viewModelFirstNameClickListener = viewModel.getButton3Listener();
                    viewModelContentClickListener = viewModel.getButton1Listener();
                    viewModelThirdNameClickListener = viewModel.getButton5Listener();
                    viewModelActionClickListener = viewModel.getButton2Listener();
                    viewModelUnreadClickListener = viewModel.getButton7Listener();
                    viewModelFourthNameClickListener = viewModel.getButton6Listener();
                }
        }
        if ((dirtyFlagsLocal & 0x23L) != 0) {

                if (viewModel != null) {
                    tipTextField = viewModel.getText3();
                }
            // Re-registering follows the field the current item returns, so later set calls on it
            // reach onChangeTipText.
            updateRegistration(1, tipTextField);


                if (tipTextField != null) {
                    tipTextGet = tipTextField.get();
                }
        }
        // Example: the icon flag is set to true, giving mask 0x4; only 0x4 & 0x25 passes, so the
        // first icon becomes GONE and the second VISIBLE, and no other view is touched.
        if ((dirtyFlagsLocal & 0x25L) != 0) {

                if (viewModel != null) {
                    iconFlag = viewModel.getVisible();
                }
            updateRegistration(2, iconFlag);


                if (iconFlag != null) {
                    iconFlagGet = iconFlag.get();
                }
            if((dirtyFlagsLocal & 0x25L) != 0) {
                if(iconFlagGet) {
                        dirtyFlagsLocal |= 0x200L;
                        dirtyFlagsLocal |= 0x2000L;
                }
                else {
                        dirtyFlagsLocal |= 0x100L;
                        dirtyFlagsLocal |= 0x1000L;
                }
            }


                // The two icons get opposite visibilities, so exactly one shows after this group
                // is applied; a missing item or flag reads as false, which shows the first icon
                // and hides the second.
                firstIconVisibility = iconFlagGet ? View.GONE : View.VISIBLE;
                secondIconVisibility = iconFlagGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlagsLocal & 0x29L) != 0) {

                if (viewModel != null) {
                    infoFlag = viewModel.getEnabled();
                }
            updateRegistration(3, infoFlag);


                if (infoFlag != null) {
                    infoFlagGet = infoFlag.get();
                }
            if((dirtyFlagsLocal & 0x29L)!= 0) {
                if(infoFlagGet) {
                        dirtyFlagsLocal |= 0x80L;
                        dirtyFlagsLocal |= 0x800L;
                }
                else {
                        dirtyFlagsLocal |= 0x40L;
                        dirtyFlagsLocal |= 0x400L;
                }
            }


                // The info layout and the action button are also opposite: true shows the layout
                // and hides the button, while false, including a missing item or flag, hides the
                // layout and shows the button.
                infoLayoutVisibility = infoFlagGet ? View.VISIBLE : View.GONE;
                actionButtonVisibility = infoFlagGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlagsLocal & 0x31L) != 0) {

                if (viewModel != null) {
                    titleField = viewModel.getText2();
                }
            updateRegistration(4, titleField);


                if (titleField != null) {
                    titleGet = titleField.get();
                }
        }
    }
    // Listeners are reassigned together on an item change or full refresh, so each view always
    // carries the listener from the current item.
    if ((dirtyFlagsLocal & 0x21L) != 0) {
        this.contentLayout.setOnClickListener(viewModelContentClickListener);
        this.tvFirstName.setOnClickListener(viewModelFirstNameClickListener);
        this.tvSecondName.setOnClickListener(viewModelSecondNameClickListener);
        this.tvThirdName.setOnClickListener(viewModelThirdNameClickListener);
        this.tvFourthName.setOnClickListener(viewModelFourthNameClickListener);
        this.tvFifthName.setOnClickListener(viewModelFifthNameClickListener);
        this.tvSixthName.setOnClickListener(viewModelSixthNameClickListener);
        this.tvSeventhName.setOnClickListener(viewModelSeventhNameClickListener);
        this.tvEighthName.setOnClickListener(viewModelEighthNameClickListener);
        this.actionButton.setOnClickListener(viewModelActionClickListener);
        this.tvEmptyHint.setOnClickListener(viewModelEmptyHintClickListener);
        this.tvUnread.setOnClickListener(viewModelUnreadClickListener);
    }
    // Both views of the pair are written under the same mask, so their visibilities stay in step.
    if ((dirtyFlagsLocal & 0x29L) != 0) {
        this.infoLayout.setVisibility(infoLayoutVisibility);
        this.actionButton.setVisibility(actionButtonVisibility);
    }
    if ((dirtyFlagsLocal & 0x23L) != 0) {
        // A missing item or field gives null, which is passed to the adapter unchanged.
        TextViewBindingAdapter.setText(this.tipText, tipTextGet);
    }
    if ((dirtyFlagsLocal & 0x25L) != 0) {
        this.ivFirstIcon.setVisibility(firstIconVisibility);
        this.ivSecondIcon.setVisibility(secondIconVisibility);
    }
    // The title refreshes on its own bit 0x10, a new item (0x1) or a full refresh (0x20), which
    // together make 0x31.
    if ((dirtyFlagsLocal & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.tvTitle, titleGet);
    }
  }
}
