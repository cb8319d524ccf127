/*
 * Holds the two text views of a lesson row and the CourseViewModel that a subclass binding fills
 * them from.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvavio.xinli.module.course.viewmodel.CourseViewModel;

/**
 * Base of the lesson row binding of the course page (item_course_video).
 */
public abstract class CourseVideoItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView mLeftTextView;

  @NonNull
  public final TextView mTitleTextView;

  @Nullable
  protected CourseViewModel mViewModel;

  /**
   * The views arrive as arguments and are stored in final fields after the base class takes the
   * root and the observed-field count.
   */
  protected CourseVideoItemBindingBase(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull TextView leftTextView, @NonNull TextView titleTextView) {
    super(bindingComponent, root, localFieldCount);
    this.mLeftTextView = leftTextView;
    this.mTitleTextView = titleTextView;
  }
}
