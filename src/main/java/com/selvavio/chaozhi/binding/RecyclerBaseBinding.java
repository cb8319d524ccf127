/*
 * Abstract data binding base for a layout holding a SuperRecyclerView; its constructor hands the
 * component, root view and observable field count to ViewDataBinding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  protected RecyclerBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull com.draroro.superrecyclerview.SuperRecyclerView recycler) {
    super(bindingComponent, root, localFieldCount);
  }
}
