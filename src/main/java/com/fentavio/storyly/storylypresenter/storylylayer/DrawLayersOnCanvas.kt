/*
 * Draws each layer view's current bitmap onto the supplied canvas in list order, so later layers
 * paint over earlier ones. Layers with no bitmap are skipped, and each bitmap is offset by the
 * view's left and top margins.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.graphics.Canvas
import android.view.ViewGroup

internal class DrawLayersOnCanvas(private val canvas: Canvas): (List<BaseLayerView>) -> Unit {

    override fun invoke(layers: List<BaseLayerView>) {
        layers.forEach { layerView ->
            val currentBitmap = layerView.currentBitmap
            if (currentBitmap != null) {
                // Both offsets stay 0 when the layout params are not MarginLayoutParams.
                var leftMarginWithFloat = 0f
                (layerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    leftMarginWithFloat = it.leftMargin.toFloat()
                }
                var topMarginWithFloat = 0f
                (layerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    topMarginWithFloat = it.topMargin.toFloat()
                }
                canvas.drawBitmap(currentBitmap, leftMarginWithFloat, topMarginWithFloat, null)
            }
        }
    }
}
