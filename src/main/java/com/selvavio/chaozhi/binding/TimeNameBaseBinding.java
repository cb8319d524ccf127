/*
 * Abstract data binding base exposing a name TextView and a time TextView as public final fields,
 * assigned once in the constructor after ViewDataBinding receives the component, root and
 * observable field count.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TimeNameBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  protected TimeNameBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView nameView, @NonNull TextView timeView) {
    super(bindingComponent, root, localFieldCount);
    this.nameView = nameView;
    this.timeView = timeView;
  }
}
