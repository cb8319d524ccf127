/*
 * Abstract binding base holding an IconToggleItem in a protected field that subclasses set and
 * read while binding; its constructor only forwards the component, root and observable field
 * count.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.module.home.items.IconToggleItem;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  protected IconToggleItem mViewModel;

  protected ViewModelBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
