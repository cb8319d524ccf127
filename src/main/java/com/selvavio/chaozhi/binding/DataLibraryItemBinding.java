/*
 * Abstract binding base for a data-library item. Its constructor keeps the item's ImageView and
 * CompletedView as public final fields, and it holds a protected DataLibraryViewModel for
 * subclasses to fill.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.module.datalibrary.viewmodel.DataLibraryViewModel;
import com.selvavio.chaozhi.widget.CompletedView;

abstract public class DataLibraryItemBinding extends ViewDataBinding {
    protected DataLibraryItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, CompletedView completedView) {
        super(bindingComponent, root, localFieldCount);
        this.mImageView = imageView;
        this.mProgressView = completedView;

    }


    protected DataLibraryViewModel mViewModel;
    public final ImageView mImageView;
    public final CompletedView mProgressView;
}
