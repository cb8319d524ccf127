/*
 * Binds a protocol layout that has no variables and no observed fields. The constructor only looks
 * up three id'd views for the base class and clears the root's tag, so each binding pass has
 * nothing to apply and only resets the dirty mask.
 */
package com.selvavio.chaozhi.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.R;

public class ProtocolBinding extends ProtocolBindingBase {


  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The three id'd views fill slots 1 to 3 of a 4-slot array, and slot 0 is the root layout.
    sViewsWithIds.put(R.id.appProtocol, 1);
    sViewsWithIds.put(R.id.agreeNO, 2);
    sViewsWithIds.put(R.id.agree, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1L;

  public ProtocolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProtocolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
    // route.
    super(bindingComponent, root, 0
        , (Button) bindings[3], (Button) bindings[2]
        , (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
   * Returns true for any id without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  /**
   * With no expressions, a pass only clears the mask, which makes hasPendingBindings false until
   * the next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }
}
