/*
 * Abstract data binding base for a search screen with a title bar, tab pager and filter drawer. It
 * passes the binding component, root view and observable field count to ViewDataBinding and
 * exposes the DrawerLayout as a public final field.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterBaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  /**
   * localFieldCount is the number of observable slots the subclass tracks; a subclass with no
   * bound variables passes zero.
   */
  protected SearchFilterBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull android.widget.ImageView back,
      @NonNull android.widget.Button confirm, @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      @NonNull android.widget.ImageView filter, @NonNull android.widget.LinearLayout filterLayout,
      @NonNull android.widget.Button reset, @NonNull android.widget.TextView search,
      @NonNull android.widget.Button searchBtn, @NonNull com.google.android.material.tabs.TabLayout tabLayout,
      @NonNull android.widget.FrameLayout titleBar, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.drawerLayout = drawerLayout;
  }
}
