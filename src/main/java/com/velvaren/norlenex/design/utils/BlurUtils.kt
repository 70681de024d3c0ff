/*
 * Applies a blur render effect to a view, with the radius given in dp and converted to pixels for
 * the screen density.
 */
package com.velvaren.norlenex.design.utils

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.View

object BlurUtils {

    private const val BLUR_RADIUS_DP = 16

    /** Blurs what the view draws; below Android 12 the view stays sharp. */
    fun blur(context: Context, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // For example, 16 dp at density 2.0 gives a radius of 32 pixels on both axes.
            val radius = BLUR_RADIUS_DP * context.resources.displayMetrics.density
            view.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
        }
    }
}
