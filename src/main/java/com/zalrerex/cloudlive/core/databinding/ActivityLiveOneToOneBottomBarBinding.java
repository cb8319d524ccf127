/*
 * Declares the bottom bar's views as typed fields. A subclass finds the views and passes them to
 * the protected constructor, which hands the rest to ViewDataBinding and stores each view once.
 */
package com.zalrerex.cloudlive.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_live_one_to_one_bottom_bar: the drawing, eraser and chat controls of the
 * one-to-one bottom bar, and its root RelativeLayout.
 */
public abstract class ActivityLiveOneToOneBottomBarBinding extends ViewDataBinding {
    /**
     * The fields are public and final, so screens use the views directly and no field can be
     * swapped after construction.
     */
    public final ImageView bottomChatIv;
    public final TextView bottomChatMessageTv;
    public final ImageView drawIv;
    public final ImageView eraserIv;
    public final RelativeLayout rlBottomBar;

    /**
     * The views are assigned in parameter order, so a caller that passes them in a different order
     * gets fields holding the wrong views.
     */
    protected ActivityLiveOneToOneBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   ImageView bottomChatIv, TextView bottomChatMessageTv,
                                                   ImageView drawIv, ImageView eraserIv, RelativeLayout rlBottomBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomChatIv = bottomChatIv;
        this.bottomChatMessageTv = bottomChatMessageTv;
        this.drawIv = drawIv;
        this.eraserIv = eraserIv;
        this.rlBottomBar = rlBottomBar;
    }
}
