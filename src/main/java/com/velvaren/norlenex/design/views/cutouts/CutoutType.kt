/*
 * Horizontal position of the top cutout, or NONE when no cutout is reported.
 */
package com.velvaren.norlenex.design.views.cutouts

enum class CutoutType {
    LEFT,
    MIDDLE,
    RIGHT,
    NONE
}
