package com.velvaren.norlenex.design.views

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Fresco image view loading the URL it is given. With wrap content enabled, the view takes the
 * aspect ratio of the loaded image, so a view with one fixed side sizes the other to the image.
 */
open class VelvarenDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    private var wrapContent = false

    /**
     * Takes effect from the next load; an image already shown keeps the current ratio.
     */
    fun setEnableWrapContent(enabled: Boolean) {
        wrapContent = enabled
    }

    fun loadImage(url: String?) = load(url)

    /** onSuccess runs when the image is shown, onError when it fails to load. */
    fun load(url: String?, onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        // The old controller is passed so Fresco can reuse it.
        controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setOldController(controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                    // Height above zero avoids dividing by zero. Example: a 300x200 image gives
                    // ratio 1.5.
                    if (wrapContent && imageInfo != null && imageInfo.height > 0) {
                        aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                    }
                    // Runs whether or not the ratio was changed.
                    onSuccess()
                }

                override fun onFailure(id: String, throwable: Throwable) = onError()
            })
            .build()
    }

    fun setImage(url: String?) = loadImage(url)

    fun setPlaceholderResId(resId: Int) = hierarchy.setPlaceholderImage(resId)
}
