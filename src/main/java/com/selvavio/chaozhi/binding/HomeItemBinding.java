/*
 * Abstract base of the product card binding that exposes the image and original-price views as
 * public fields; ItemCourseBinding passes both from its mapped view array and binds the rest
 * itself.
 */
package com.selvavio.chaozhi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding type of item_course as HomeFragment holds it; the mapper builds ItemCourseBinding.
 */
public abstract class HomeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView originalPrice;

    /**
     * Both views are stored here, before the subclass constructor clears their tags.
     */
    protected HomeItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ImageView image, TextView originalPrice) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.originalPrice = originalPrice;
    }
}
