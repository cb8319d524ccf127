/*
 * Resolves a layout id to its binding class in two steps: layoutCodes turns the resource id into a
 * small code, and the switch checks the root view's tag against the expected string before it
 * builds the binding. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. Layouts other than the four registered ones give null or 0 rather than an
 * error.
 */
package com.zalrerex.cloudlive.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrerex.cloudlive.core.databinding.ActivityLiveOneToMultiEmptyWhiteboardBindingImpl;
import com.zalrerex.cloudlive.core.databinding.ActivityLiveOneToMultiMediaLayoutBindingImpl;
import com.zalrerex.cloudlive.core.databinding.ActivityLiveOneToOneBottomBarBindingImpl;
import com.zalrerex.cloudlive.core.databinding.ItemEvaluateBindingImpl;

import java.util.HashMap;

/**
 * Maps the live-class module's binding layouts to their binding classes and back, in the same
 * form as the app's mapper: a local code per layout, one case per code, one tag per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Sized for the four layouts below. Codes start at 1 because SparseIntArray.get returns 0 for
     * a missing key, and both getDataBinder methods treat 0 as unknown.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(4);

    static {
        layoutCodes.put(R.layout.activity_live_one_to_multi_empty_whiteboard, 1);
        layoutCodes.put(R.layout.activity_live_one_to_multi_media_layout, 2);
        layoutCodes.put(R.layout.activity_live_one_to_one_bottom_bar, 3);
        layoutCodes.put(R.layout.item_evaluate, 4);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // item_evaluate maps to 4. Any unregistered id gives 0, which skips the block and falls
        // through to null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A registered layout whose root has no tag cannot be matched to its variant, so it
            // throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the _0 tag is accepted. A view of this layout with any other tag throws
                    // IllegalArgumentException instead of returning a binding.
                    if ("layout/activity_live_one_to_multi_empty_whiteboard_0".equals(tag)) {
                        return new ActivityLiveOneToMultiEmptyWhiteboardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_one_to_multi_empty_whiteboard is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_live_one_to_multi_media_layout_0".equals(tag)) {
                        return new ActivityLiveOneToMultiMediaLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_one_to_multi_media_layout is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_live_one_to_one_bottom_bar_0".equals(tag)) {
                        return new ActivityLiveOneToOneBottomBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_live_one_to_one_bottom_bar is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/item_evaluate_0".equals(tag)) {
                        return new ItemEvaluateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_evaluate is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup. For a registered layout, a missing
        // tag on the first view still throws, but a tagged one also ends in null, because no case
        // here builds a binding from several views.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The module declares no binding variables of its own.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * The tag table sits in a nested class, so Java builds it only when getLayoutId first touches
     * the class.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/activity_live_one_to_multi_empty_whiteboard_0", R.layout.activity_live_one_to_multi_empty_whiteboard);
            sKeys.put("layout/activity_live_one_to_multi_media_layout_0", R.layout.activity_live_one_to_multi_media_layout);
            sKeys.put("layout/activity_live_one_to_one_bottom_bar_0", R.layout.activity_live_one_to_one_bottom_bar);
            sKeys.put("layout/item_evaluate_0", R.layout.item_evaluate);
        }
    }
}
