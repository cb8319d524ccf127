package com.draroro.frame.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The same adapter as ImageBindingAdapter. */
public class ImageBinding {
    public static void loadImage(ImageView view, Object url, Drawable placeholder, Drawable error, Integer radius,
            Boolean circle) {
        ImageBindingAdapter.loadImage(view, url, placeholder, error, radius, circle);
    }
}
