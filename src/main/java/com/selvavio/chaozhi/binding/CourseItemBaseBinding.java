/*
 * Abstract base for a course list item binding: it stores the title and subtitle text views and
 * holds the LearnItemViewModel that the concrete subclass assigns and reads when binding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.home.viewmodel.LearnItemViewModel;

public abstract class CourseItemBaseBinding extends ViewDataBinding {

    protected CourseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitle;
        this.titleView = title;
    }

    public final TextView subtitleView;
    public final TextView titleView;

    protected LearnItemViewModel viewModel;
}
