package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;

/**
 * Binding of the listening page (fragment_listen) as ListenFragment holds it; ListenBinding is the
 * one the mapper builds. ListenFragment finds its views by id, so none is kept here.
 */
public abstract class ListenBindingBase extends ViewDataBinding {

  protected ListenBindingBase(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, TextView content, View empty, Banner listenBanner,
      View loadMoreComplete, View loadMoreIng, TextView price, TextView price0,
      TextView randomTeacher, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      NestedScrollView scrollView, ImageView time, TextView title) {
    super(bindingComponent, root, localFieldCount);
  }
}
