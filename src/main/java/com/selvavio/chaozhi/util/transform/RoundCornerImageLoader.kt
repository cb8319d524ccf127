/*
 * Plugged into the banner library as its ImageLoader. Each call starts one Glide load into the
 * given view.
 */
package com.selvavio.chaozhi.util.transform

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.draroro.i.dpToPx
import com.youth.banner.loader.ImageLoader

/**
 * Banner image loader that crops each image and rounds its corners by radiusDp.
 */
class RoundCornerImageLoader(private val radiusDp: Float) : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        // Skips the load when the banner passes no context or no view.
        if (context != null && imageView != null) {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped
            // image. The radius is converted from dp to pixels on each call.
            Glide.with(context).load(path).transform(CenterCrop(), RoundedCorners(context.dpToPx(radiusDp))).into(imageView)
        }
    }
}
