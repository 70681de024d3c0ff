/*
 * An ImageView that loads a remote image through Glide and records how the load ended. loadImage
 * builds RequestOptions from the optional placeholder and size. It then attaches an internal
 * listener that sets status and fires onImageLoaded, adds the caller's listener after it, and
 * loads into the given target or else into this view. applyGrayscale and clearFilter switch a
 * desaturated, half-transparent look, independently of loading.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.velvaren.empikapp.extension.withRequestManager

class ImageViewWithInternetResource(
    context: Context,
    attrs: AttributeSet
) : ImageView(context, attrs) {

    companion object;

    /**
     * This starts as UNINITIALISED and changes only inside the request listener, so imageLoaded
     * stays false until Glide reports success.
     */
    private var status: ImageStatus = ImageStatus.UNINITIALISED

    val imageLoaded: Boolean get() = status == ImageStatus.LOADED

    /**
     * This runs after status becomes LOADED. It is not called when a load fails.
     */
    var onImageLoaded: (() -> Unit)? = null

    fun loadImage(
        remoteUrl: String?,
        placeholderId: Int? = null,
        width: Int? = null,
        height: Int? = null,
        listener: RequestListener<Drawable>? = null,
        target: Target<Drawable>? = null
    ) {
        // A null URL starts no request and leaves both status and the current drawable unchanged.
        if (remoteUrl == null) return

        context.withRequestManager { requestManager ->
            val requestOptions = RequestOptions()
            placeholderId?.let {
                requestOptions.placeholder(placeholderId)
            }

            // Both sizes must be positive for the override to apply. Otherwise Glide takes its
            // size from the target.
            if (width != null && width > 0 && height != null && height > 0) {
                requestOptions.override(width, height)
            }

            val requestBuilder = requestManager.load(remoteUrl)

            (requestBuilder.apply(requestOptions) as RequestBuilder<Drawable>)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        status = ImageStatus.LOADED
                        onImageLoaded?.invoke()
                        // Returning false leaves the event unhandled, so Glide still delivers the
                        // drawable to the target.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failure records only FAILED, and a status already set to LOADED by an
                        // earlier request is overwritten.
                        status = ImageStatus.FAILED
                        return false
                    }
                })
                .addListener(listener)
                .run { target?.let { into(it) } ?: into(this@ImageViewWithInternetResource) }
        }
    }

    fun loadImageInto(url: String?) = loadImage(url)

    fun applyGrayscale() {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
            setSaturation(0f)
        })

        // A value of 128 out of 255 draws the image at roughly half opacity.
        imageAlpha = 128
    }

    fun clearFilter() {
        clearColorFilter()
        // A value of 255 restores full opacity, undoing applyGrayscale.
        imageAlpha = 255
    }
}
