/*
 * Classifies the display cutout in the given window insets as left, middle or right along the top
 * edge, with the safe top inset as its height. Below API Q, with no cutout, or if reading it
 * throws, the result is CutoutInfo.none(). cutoutInfo is recomputed on every read, and detect
 * passes that value to the callback synchronously.
 */
package com.velvaren.norlenex.design.views.cutouts

import android.content.Context
import android.os.Build
import android.view.DisplayCutout
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import com.velvaren.empikapp.extension.screenWidthPx

class CutoutDetector(private val windowInsets: WindowInsets, context: Context) {

    /**
     * Captured once at construction and used to recognise a cutout reaching the right edge.
     */
    private val screenWidth = context.resources.screenWidthPx()
    private val hasCutoutApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    private val displayCutout: DisplayCutout?
        get() = if (hasCutoutApi) windowInsets.displayCutout else null

    fun detect(listener: (CutoutInfo) -> Unit) = listener(cutoutInfo)

    val cutoutInfo: CutoutInfo
        get() = try {
            displayCutout?.let { if (hasCutoutApi) fromCutoutApi(it) else CutoutInfo.none() } ?: CutoutInfo.none()
        } catch (e: Throwable) {
            CutoutInfo.none()
        }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun fromCutoutApi(cutout: DisplayCutout): CutoutInfo {
        val safeInsetTop = cutout.safeInsetTop
        val boundingRectTop = cutout.boundingRectTop
        return when {
            boundingRectTop.left != 0 && boundingRectTop.right >= screenWidth -> CutoutInfo(CutoutType.RIGHT, safeInsetTop)
            boundingRectTop.left == 0 -> CutoutInfo(CutoutType.LEFT, safeInsetTop)
            else -> CutoutInfo(CutoutType.MIDDLE, safeInsetTop)
        }
    }
}
