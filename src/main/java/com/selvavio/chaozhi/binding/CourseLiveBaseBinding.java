/*
 * Holds the views of a live-course row and the LiveViewModel that row shows, for a subclass
 * binding to fill. The constructor stores the views it is given after the base class has taken the
 * root and the observed-field count.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.home.live.LiveViewModel;

/**
 * Base of the live row binding (item_learn_live): the live button, playback mark, caption,
 * description and title views, and the bound LiveViewModel.
 */
public abstract class CourseLiveBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveButton;

  @NonNull
  public final TextView playbackView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView spannableView;

  @NonNull
  public final LinearLayout container;

  @Nullable
  protected LiveViewModel viewModel;

  /**
   * Each view arrives as an argument, already located by the caller, and is stored in a final
   * field; localFieldCount goes to the base class unchanged.
   */
  protected CourseLiveBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView liveButton, @NonNull TextView playbackView,
      @NonNull TextView captionView, @NonNull TextView descriptionView,
      @NonNull TextView spannableView, @NonNull LinearLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.liveButton = liveButton;
    this.playbackView = playbackView;
    this.captionView = captionView;
    this.descriptionView = descriptionView;
    this.spannableView = spannableView;
    this.container = container;
  }
}
