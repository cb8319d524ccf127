package com.draroro.frame.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/** Binding adapter that loads an image (a URL, a file, a resource id or a Drawable) with Glide. */
public class ImageBindingAdapter {
    /**
     * placeholder shows while loading, error (or else placeholder) when it fails; radius rounds
     * the corners by that many dp, and circle crops to a circle.
     */
    public static void loadImage(ImageView view, Object url, Drawable placeholder, Drawable error, Integer radius,
            Boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error != null ? error : placeholder);
        if (circle != null && circle) {
            options = options.transform(new CircleCrop());
        } else if (radius != null && radius > 0) {
            int px = (int) (radius * view.getResources().getDisplayMetrics().density);
            options = options.transform(new CenterCrop(), new RoundedCorners(px));
        }
        Glide.with(view).load(url).apply(options).into(view);
    }
}
