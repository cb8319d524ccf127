/*
 * Shares a single instance through getInstance, and each load hands the URL to Glide.
 */
package com.selvavio.chaozhi.utils.image

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads network images into views through Glide.
 */
class ImageLoader private constructor() {

    companion object {
        private val instance = ImageLoader()

        fun getInstance() = instance
    }

    fun load(context: Context?, url: String?, imageView: ImageView) {
        // A null context skips the load and leaves the view as it was.
        if (context == null) return
        Glide.with(context).load(url).into(imageView)
    }
}
