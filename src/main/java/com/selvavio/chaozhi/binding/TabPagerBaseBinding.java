/*
 * Abstract data binding base for a layout with a TabLayout and a ViewPager; its constructor
 * forwards the binding component, root view and observable field count to ViewDataBinding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  protected TabPagerBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull com.google.android.material.tabs.TabLayout tabLayout,
      @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
  }
}
