/*
 * Connects the SMS login layout to a LoginViewModel. Setting the view model, or a change in one of
 * the observables it exposes, ORs a bit into a dirty mask and requests a rebind; executeBindings
 * later reads that mask and pushes values and click listeners into the views. The username input
 * and the agree check box are bound both ways, so user edits are written back into the view
 * model's observables. Public calls only mark bits; all view work happens in executeBindings,
 * which copies and clears the mask under the lock before touching any view.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draroro.BR;
import com.selvavio.chaozhi.module.login.viewmodel.LoginViewModel;
import com.selvavio.xinli.R;
import com.draroro.frame.binding.TextViewAdapter;
import com.draroro.frame.widget.ClearEditText;

public class ActivityLoginSmsBinding extends LoginBindingBase {


  /**
   * No included layouts, so mapBindings creates no sub-bindings for this tree.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Views that carry an id but no binding expression get fixed slots in the bindings array; the
    // view with id layout lands in slot 8, which the constructor passes to the base class.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout, 8);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final ClearEditText usernameInput;
  @NonNull
  private final Button loginButton;
  @NonNull
  private final TextView registerText;
  @NonNull
  private final CheckBox agreeCheckBox;
  @NonNull
  private final TextView forgotText;
  @NonNull
  private final TextView helpText;

  // dirty flag
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree and fills a 9-slot array: slots 0 to 7 are the bound views
   * assigned below and slot 8 comes from sViewsWithIds.
   */
  public ActivityLoginSmsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityLoginSmsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (FrameLayout) bindings[8]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Each setTag(null) clears the tag that mapBindings used to find the view.
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.usernameInput = (ClearEditText) bindings[2];
    this.usernameInput.setTag(null);
    this.loginButton = (Button) bindings[3];
    this.loginButton.setTag(null);
    this.registerText = (TextView) bindings[4];
    this.registerText.setTag(null);
    this.agreeCheckBox = (CheckBox) bindings[5];
    this.agreeCheckBox.setTag(null);
    this.forgotText = (TextView) bindings[6];
    this.forgotText.setTag(null);
    this.helpText = (TextView) bindings[7];
    this.helpText.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then schedules the first
    // full bind so the views take the view model's state.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces the whole mask with 0x10 instead of OR-ing it in; executeBindings treats 0x10 as a
   * full refresh, since every group mask tested there (0x12, 0x13, 0x16, 0x1a) contains it, and it
   * alone runs the one-time listener setup.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set, including from construction until the first executeBindings
   * clears the mask.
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
   * Only BR.xmlmodel is accepted; any other id is ignored and false tells the caller the variable
   * does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.xmlmodel == variableId) {
          setViewModel((LoginViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  /**
   * Registers the view model as local field 1 so its own notifications reach onChangeViewModel,
   * then sets 0x2; every read group in executeBindings includes 0x2, so swapping the view model
   * refreshes all views and listeners.
   */
  @Override
  public void setViewModel(@Nullable LoginViewModel viewModel) {
      updateRegistration(1, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.xmlmodel);
      super.requestRebind();
  }

  /**
   * Routes a notification by the id it was registered under: 0 username, 1 view model, 2
   * login-enabled flag, 3 agree flag; the return value tells the base class whether to schedule a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
            return onChangeUsername((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeViewModel((LoginViewModel) object, fieldId);
        case 2 :
            return onChangeLoginEnabled((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeAgreeFlag((ObservableBoolean) object, fieldId);
      }
      return false;
  }

  /**
   * Only BR._all (the whole observable changed) marks the field dirty. Any other property id
   * returns false, so no rebind is scheduled.
   */
  @UiThread
  private boolean onChangeUsername(ObservableField<String> username, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeViewModel(LoginViewModel viewModel, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeLoginEnabled(ObservableBoolean loginEnabled, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x4L;
          }
          return true;
      }
      return false;
  }
  @UiThread
  private boolean onChangeAgreeFlag(ObservableBoolean agreeFlag, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
              dirtyFlags |= 0x8L;
          }
          return true;
      }
      return false;
  }

  /**
   * Dirty bits are 0x1 username, 0x2 view model, 0x4 login-enabled, 0x8 agree flag and 0x10 full
   * refresh. The first pass reads only the groups whose bits are set, re-registering each
   * observable it reads, and the second pass writes only those groups into the views.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // Copying and clearing under the lock means a change arriving while views are updated sets a
    // fresh bit and causes another pass instead of being wiped.
    synchronized(this) {
        dirtyFlagsLocal = dirtyFlags;
        dirtyFlags = 0;
    }
    String username = null;
    LoginViewModel viewModel = this.viewModel;
    ObservableBoolean agreeFlag = null;
    ObservableField<String> usernameGet = null;
    ObservableBoolean loginEnabledFlag = null;
    boolean loginEnabled = false;
    View.OnClickListener viewModelHelpClickListener = null;
    View.OnClickListener viewModelRegisterClickListener = null;
    View.OnClickListener viewModelForgetClickListener = null;
    boolean agreeFlagGet = false;
    View.OnClickListener viewModelLoginClickListener = null;

    // Example: only the agree flag changed, so the mask is 0x8. 0x8 & 0x1f is non-zero; 0x12, 0x13
    // and 0x16 each give 0; only 0x8 & 0x1a passes, so just the check box state is read and
    // applied.
    if ((dirtyFlagsLocal & 0x1fL) != 0) {


        // Listeners come from the view model object itself, so they are refreshed only on a view
        // model change or full refresh; with no view model they stay null and the setters below
        // clear the views' listeners.
        if ((dirtyFlagsLocal & 0x12L) != 0 && viewModel != null) {
                viewModelHelpClickListener = viewModel.getHelpClick();
                viewModelRegisterClickListener = viewModel.getRegisterClick();
                viewModelForgetClickListener = viewModel.getForgetClick();
                viewModelLoginClickListener = viewModel.getLoginClick();
        }
        if ((dirtyFlagsLocal & 0x13L) != 0) {

                if (viewModel != null) {
                    usernameGet = viewModel.getUsername();
                }
            // Re-registering on each read moves the observer to whatever field the current view
            // model returns, so later set calls on it reach onChangeUsername.
            updateRegistration(0, usernameGet);


                // A missing view model or field leaves username null, and that null is written to
                // the input.
                if (usernameGet != null) {
                    username = usernameGet.get();
                }
        }
        if ((dirtyFlagsLocal & 0x16L) != 0) {

                if (viewModel != null) {
                    loginEnabledFlag = viewModel.getLoginEnabled();
                }
            updateRegistration(2, loginEnabledFlag);


                if (loginEnabledFlag != null) {
                    // loginEnabled starts as false, so a missing view model or flag leaves the
                    // login button disabled.
                    loginEnabled = loginEnabledFlag.get();
                }
        }
        if ((dirtyFlagsLocal & 0x1aL) != 0) {

                if (viewModel != null) {
                    agreeFlag = viewModel.getAgreeFlag();
                }
            updateRegistration(3, agreeFlag);


                if (agreeFlag != null) {
                    agreeFlagGet = agreeFlag.get();
                }
        }
    }
    // Runs only on a full refresh: it sets up the title and attaches the inverse listeners once,
    // so later user edits flow back through usernameWatcher and agreeListener.
    if ((dirtyFlagsLocal & 0x10L) != 0) {
        TextViewAdapter.setTextFlag(this.titleText, true);
        TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, usernameWatcher);
        CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, agreeListener);
    }
    if ((dirtyFlagsLocal & 0x13L) != 0) {
        // The library adapter skips the write when the text already matches, which keeps the round
        // trip through usernameWatcher from repeating.
        TextViewBindingAdapter.setText(this.usernameInput, username);
    }
    if ((dirtyFlagsLocal & 0x16L) != 0) {
        this.loginButton.setEnabled(loginEnabled);
    }
    if ((dirtyFlagsLocal & 0x12L) != 0) {
        this.loginButton.setOnClickListener(viewModelLoginClickListener);
        this.registerText.setOnClickListener(viewModelRegisterClickListener);
        this.forgotText.setOnClickListener(viewModelForgetClickListener);
        this.helpText.setOnClickListener(viewModelHelpClickListener);
    }
    if ((dirtyFlagsLocal & 0x1aL) != 0) {
        // setChecked likewise does nothing when the state already matches, so a value written back
        // by agreeListener does not bounce.
        CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, agreeFlagGet);
    }
  }
  // inverse binding listeners
  private InverseBindingListener usernameWatcher = new InverseBindingListener(){
      @Override
      public void onChange(){
        // writes the edited text back into the view model's username field
        String username = TextViewBindingAdapter.getTextString(usernameInput);
        // The view model is read when the event fires, so edits go to whichever view model is set
        // now; with no view model or no username field the edit is dropped. The set call fires
        // onChangeUsername, which marks 0x1 for another pass.
        LoginViewModel viewModel = ActivityLoginSmsBinding.this.viewModel;
        if (viewModel != null) {
            ObservableField<String> viewModelUsername = viewModel.getUsername();
            if (viewModelUsername != null) {
                viewModelUsername.set(username);
            }
        }
      }
    };
  private InverseBindingListener agreeListener = new InverseBindingListener(){
      @Override
      public void onChange(){
        // writes the check box state back into the view model's agree flag
        boolean checked = agreeCheckBox.isChecked();
        // Same pattern as usernameWatcher: the state is stored in the current view model's agree
        // flag, which marks 0x8 through onChangeAgreeFlag.
        LoginViewModel viewModel = ActivityLoginSmsBinding.this.viewModel;
        if (viewModel != null) {
            ObservableBoolean viewModelAgreeFlag = viewModel.getAgreeFlag();
            if (viewModelAgreeFlag != null) {
                viewModelAgreeFlag.set(checked);
            }
        }
      }
    };
}
