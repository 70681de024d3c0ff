/*
 * A fixed set of reader color themes, each pairing a swatch drawable and a background color
 * resource with hex strings for background and text. EbookReaderToolbarPresenter reads the current
 * style's backgroundColorId to color the toolbar, and treats BLACK specially when tinting the
 * small bookmark icon.
 */
package com.melsavia.empikebookreader.reader.view.stylepanel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.velvaren.empikapp.R

enum class EBookStylingColor(
    @DrawableRes val drawableResId: Int,
    @ColorRes val backgroundColorId: Int,
    val backgroundColorHEX: String,
    val textColorHEX: String,
) {

    WHITE(
        drawableResId = R.drawable.f,
        backgroundColorId = R.color.A,
        backgroundColorHEX = "#ffffff",
        textColorHEX = "#222222",
    ),
    GREY(
        drawableResId = R.drawable.d,
        backgroundColorId = R.color.y,
        backgroundColorHEX = "#e0e0e0",
        textColorHEX = "#222222",
    ),
    SEPIA(
        drawableResId = R.drawable.e,
        backgroundColorId = R.color.z,
        backgroundColorHEX = "#fbf0d8",
        textColorHEX = "#5d4b32",
    ),
    BLACK(
        drawableResId = R.drawable.c,
        backgroundColorId = R.color.x,
        backgroundColorHEX = "#000000",
        textColorHEX = "#f2f2f2",
    ),
}
