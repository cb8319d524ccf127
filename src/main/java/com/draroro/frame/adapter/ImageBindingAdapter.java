package com.draroro.frame.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The same adapter as com.draroro.frame.binding.ImageBindingAdapter. */
public class ImageBindingAdapter {
    public static void loadImage(ImageView view, Object url, Drawable placeholder, Drawable error, Integer radius,
            Boolean circle) {
        com.draroro.frame.binding.ImageBindingAdapter.loadImage(view, url, placeholder, error, radius, circle);
    }
}
