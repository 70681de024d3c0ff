/*
 * Provides image loading helpers for plain ImageViews and Fresco views. ImageLoader forwards to
 * ImageLoadingHelper, which reports through ImagesLoadingListener once no loads are pending. The
 * SimpleDraweeView extensions set the URL on the view directly. setImageListener builds a Fresco
 * controller so that a callback can run when the final image is set.
 */
package com.velvaren.norlenex.design.utils.imagesloading

import android.graphics.drawable.Animatable
import android.net.Uri
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.velvaren.norlenex.design.utils.ImageLoadingHelper

/**
 * Called by ImageLoadingHelper when the last pending load is removed, or at once on registration
 * if none are pending.
 */
interface ImagesLoadingListener {
    fun onAllImagesLoaded()
}

/** Loads a URL into a plain ImageView; views that take it as a parameter use it. */
open class ImageLoader {
    open fun load(imageView: ImageView, url: String?) = ImageLoadingHelper.loadImage(imageView, url)
}

fun SimpleDraweeView.loadImage(url: String?) = setImageURI(url)

fun SimpleDraweeView.setImage(url: String?) = loadImage(url)

fun SimpleDraweeView.setImageUrl(url: String?) = loadImage(url)

fun SimpleDraweeView.loadImageUrl(url: String?) = loadImage(url)

fun SimpleDraweeView.loadImageInto(url: String?) = loadImage(url)

fun SimpleDraweeView.coverImage(url: String?): SimpleDraweeView = apply { loadImage(url) }

/** Loads the URL and runs the action once the final image is set. */
fun SimpleDraweeView.setImageListener(url: String?, onLoaded: () -> Unit) {
    // Passing the current controller as the old one lets Fresco reuse it. A null URL is passed on
    // as a null URI rather than parsed.
    controller = Fresco.newDraweeControllerBuilder()
        .setUri(url?.let(Uri::parse))
        .setOldController(controller)
        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) = onLoaded()
        })
        .build()
}
