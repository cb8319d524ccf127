/*
 * Serves as the banner library's image hook, starting one Glide load per image slot.
 */
package com.selvavio.chaozhi.utils.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.loader.ImageLoader

/**
 * Loads the banner images, stretched to the banner.
 */
class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // FIT_XY fills the view without keeping the image's aspect ratio.
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context).load(path).into(imageView)
        }
    }
}
