package com.velvaren.norlenex.design.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvaren.norlenex.design.utils.imagesloading.ImagesLoadingListener

/**
 * Loads images into plain ImageViews with Glide. It counts the loads in flight and tells the
 * registered listener when the last one has finished (loaded or failed).
 */
object ImageLoadingHelper {

    private var pendingLoads = 0
    private var imagesLoadingListener: ImagesLoadingListener? = null

    fun setImagesLoadingListener(listener: ImagesLoadingListener) {
        imagesLoadingListener = listener
        // With nothing pending, the callback fires at once.
        if (pendingLoads == 0) listener.onAllImagesLoaded()
    }

    fun loadImage(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholderRes: Int = 0,
        onLoaded: (() -> Unit)? = null
    ) {
        // The load is counted before the request starts, since a cached image may report back
        // during into.
        pendingLoads++
        Glide.with(imageView).load(url).placeholder(placeholderRes)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean = false.also { loadFinished() }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean = false.also {
                    // onLoaded runs only on success, and before the count drops.
                    onLoaded?.invoke()
                    loadFinished()
                }
            })
            .into(imageView)
    }

    private fun loadFinished() {
        // The count never goes below zero. For example, with two loads where one fails and one
        // loads, it goes 2, 1, 0, and then the listener is told.
        pendingLoads = (pendingLoads - 1).coerceAtLeast(0)
        if (pendingLoads == 0) imagesLoadingListener?.onAllImagesLoaded()
    }
}
