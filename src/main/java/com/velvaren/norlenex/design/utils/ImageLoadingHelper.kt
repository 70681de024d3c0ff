package com.velvaren.norlenex.design.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.velvaren.norlenex.design.utils.imagesloading.ImagesLoadingListener

/**
 * Loads images into plain ImageViews with Glide. It keeps the views whose load is in flight and tells the
 * registered listener when the last one has finished (loaded or failed). Glide runs one load per view, so a
 * new load into a view replaces the earlier one; a destroyed screen's loads end without a callback.
 */
object ImageLoadingHelper {

    private val pendingImageViews = mutableSetOf<ImageView>()
    private var imagesLoadingListener: ImagesLoadingListener? = null

    fun setImagesLoadingListener(listener: ImagesLoadingListener) {
        imagesLoadingListener = listener
        if (pendingImageViews.isEmpty()) listener.onAllImagesLoaded()
    }

    fun loadImage(
        imageView: ImageView,
        url: String?,
        @DrawableRes placeholderRes: Int = 0,
        onLoaded: (() -> Unit)? = null
    ) {
        pendingImageViews.add(imageView)
        Glide.with(imageView).load(url).placeholder(placeholderRes)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean = false.also { loadFinished(imageView) }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean = false.also {
                    onLoaded?.invoke()
                    loadFinished(imageView)
                }
            })
            .into(object : DrawableImageViewTarget(imageView) {
                override fun onDestroy() = loadFinished(imageView)
            })
    }

    private fun loadFinished(imageView: ImageView) {
        if (pendingImageViews.remove(imageView) && pendingImageViews.isEmpty()) imagesLoadingListener?.onAllImagesLoaded()
    }
}
