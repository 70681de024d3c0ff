package com.velvaren.norlenex.design.views

import android.graphics.Matrix
import android.graphics.Rect
import com.facebook.drawee.drawable.ScalingUtils

/**
 * Scales the image by whichever of its width or height fits the view first and centres it, so the
 * whole image is shown.
 */
class ScaleXorY : ScalingUtils.AbstractScaleType() {

    override fun getTransformImpl(
        outTransform: Matrix,
        parentRect: Rect,
        childWidth: Int,
        childHeight: Int,
        focusX: Float,
        focusY: Float,
        scaleX: Float,
        scaleY: Float
    ) {
        // The smaller factor keeps the whole image inside. Example: parent 200x100, image 100x100,
        // scaleX 2, scaleY 1: scale 1, dx 50, dy 0.
        val scale = minOf(scaleX, scaleY)
        val dx = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f
        val dy = parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f
        outTransform.setScale(scale, scale)
        outTransform.postTranslate(dx + 0.5f, dy + 0.5f)
    }

    /**
     * The name this scale type reports.
     */
    override fun toString() = "scale_x_or_y"
}
