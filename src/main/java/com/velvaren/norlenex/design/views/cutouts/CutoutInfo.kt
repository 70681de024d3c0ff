/*
 * Cutout position plus its height in pixels. none() pairs NONE with zero height.
 */
package com.velvaren.norlenex.design.views.cutouts

data class CutoutInfo(val cutoutType: CutoutType, val cutoutHeightPx: Int) {
    companion object {
        fun none(): CutoutInfo = CutoutInfo(CutoutType.NONE, 0)
    }
}
