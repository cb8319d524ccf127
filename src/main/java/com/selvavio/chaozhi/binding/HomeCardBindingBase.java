/*
 * Gives a course card binding its icon view and a nullable NineTextItem slot for the subclass to
 * fill; the icon view comes from the subclass's mapped layout.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.module.home.items.NineTextItem;

/**
 * Base of the course card binding of the search results (item_recommend).
 */
public abstract class HomeCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView mIconView;

  @Nullable
  protected NineTextItem mItem;

  protected HomeCardBindingBase(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView iconView) {
    super(bindingComponent, root, localFieldCount);
    // Stored once, as a public final field, so callers reach the icon without a view lookup.
    this.mIconView = iconView;
  }
}
