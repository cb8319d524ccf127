/*
 * Abstract data-binding class for the activity_live_one_to_multi_media_layout layout, exposing two
 * FrameLayouts: flMultiMedia, and the root flMultiMediaParent. Each static bind and inflate
 * overload forwards to ViewDataBinding.bind or inflateInternal with this layout's id. The
 * deprecated variants take the binding component explicitly, and the others pass
 * DataBindingUtil.getDefaultComponent(). The Impl subclass supplies the mapped views to the
 * protected constructor.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.zalrerex.cloudlive.core.R;

public abstract class ActivityLiveOneToMultiMediaLayoutBinding extends ViewDataBinding {
    public final FrameLayout flMultiMedia;
    public final FrameLayout flMultiMediaParent;

    /**
     * Both views are kept in final fields; _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected ActivityLiveOneToMultiMediaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       FrameLayout flMultiMedia, FrameLayout flMultiMediaParent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMultiMedia = flMultiMedia;
        this.flMultiMediaParent = flMultiMediaParent;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component. The view must come from this layout, or the cast in
     * the overload below fails.
     */
    public static ActivityLiveOneToMultiMediaLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the parent only provides layout parameters; with true, the inflated
     * view is also added to it.
     */
    public static ActivityLiveOneToMultiMediaLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overloads that take an explicit binding component are deprecated; the plain ones supply
     * DataBindingUtil.getDefaultComponent() instead.
     */
    @Deprecated
    public static ActivityLiveOneToMultiMediaLayoutBinding bind(View view,
                                                                Object bindingComponent) {
        return (ActivityLiveOneToMultiMediaLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_live_one_to_multi_media_layout);
    }

    @Deprecated
    public static ActivityLiveOneToMultiMediaLayoutBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                                   boolean attachToRoot, Object bindingComponent) {
        // inflateInternal is generic, so the result is already typed and needs no cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_one_to_multi_media_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are not applied until the
     * view is placed in a container.
     */
    public static ActivityLiveOneToMultiMediaLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLiveOneToMultiMediaLayoutBinding inflate(LayoutInflater inflater,
                                                                   Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_live_one_to_multi_media_layout, null, false, bindingComponent);
    }
}
