/*
 * Abstract data-binding class for the activity_live_one_to_multi_empty_whiteboard layout, exposing
 * its ImageView ivIcon and its root RelativeLayout rlEmptyWhiteboard as final fields. Each static
 * bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with this layout's id.
 * The non-deprecated ones only add DataBindingUtil.getDefaultComponent(). The Impl subclass fills
 * the fields through the protected constructor.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zalrerex.cloudlive.core.R;

public abstract class ActivityLiveOneToMultiEmptyWhiteboardBinding extends ViewDataBinding {
    public final ImageView ivIcon;
    public final RelativeLayout rlEmptyWhiteboard;

    /**
     * The views are stored once here and never reassigned; _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected ActivityLiveOneToMultiEmptyWhiteboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                           ImageView ivIcon, RelativeLayout rlEmptyWhiteboard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.rlEmptyWhiteboard = rlEmptyWhiteboard;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component. The view must come from this layout, or the cast in
     * the overload below fails.
     */
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters for the inflated view; with
     * true, the view is also added to root.
     */
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                       boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overloads that take an explicit binding component are deprecated; the plain ones supply
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding bind(View view, Object bindingComponent) {
        return (ActivityLiveOneToMultiEmptyWhiteboardBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_live_one_to_multi_empty_whiteboard);
    }

    @Deprecated
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                       boolean attachToRoot, Object bindingComponent) {
        // inflateInternal is generic and returns the binding already typed, so no cast is needed.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_one_to_multi_empty_whiteboard, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the XML root's layout parameters are not applied until the view is added to
     * a container.
     */
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveOneToMultiEmptyWhiteboardBinding inflate(LayoutInflater inflater,
                                                                       Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_one_to_multi_empty_whiteboard, null, false, bindingComponent);
    }
}
