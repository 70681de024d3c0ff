package com.velvaren.norlenex.design.views.buttons

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.velvaren.norlenex.design.R

/**
 * A single style, so every VelvarenButtonColor looks the same on this button.
 */
enum class VelvarenSecondaryButtonColor(
    @DrawableRes val backgroundResId: Int,
    @ColorRes val textColorResId: Int,
) {
    BRAND(
        backgroundResId = R.drawable.bg_velvaren_secondary_button,
        textColorResId = R.color.velvaren_secondary_button_text
    )
}
