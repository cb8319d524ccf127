package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.widget.SpeedRecyclerView;
import com.selvavio.xinli.module.home.items.ActionGridItem;

/**
 * Binding of the "my" page (fragment_my) as MyFragment holds it; HomeMemberBinding is the one the
 * mapper builds. MyFragment finds its views by id, so none is kept here.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @Nullable
  protected ActionGridItem viewModel;

  protected FragmentMyBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull ImageView head, @NonNull SpeedRecyclerView rvMember,
      @NonNull LinearLayout tipLayout, @NonNull TextView tips, @NonNull FrameLayout titleBar,
      @NonNull ImageView unread) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable ActionGridItem viewModel);
}
