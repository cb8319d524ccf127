/*
 * Abstract binding base for a header layout. Its constructor receives an image, a linear layout, a
 * text view and a SuperRecyclerView, and it passes the binding component, root and slot count to
 * ViewDataBinding.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draroro.superrecyclerview.SuperRecyclerView;

abstract public class ListHeaderBinding extends ViewDataBinding {
    protected ListHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, SuperRecyclerView superRecyclerView) {
        super(bindingComponent, root, localFieldCount);
    }
}
