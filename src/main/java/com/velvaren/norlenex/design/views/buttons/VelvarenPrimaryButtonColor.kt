package com.velvaren.norlenex.design.views.buttons

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.velvaren.norlenex.design.R

/**
 * BRAND and BRAND_BLACK_TEXT share one background and differ only in text colour. The buttonColor
 * attribute is read as an index into values(), so reordering entries changes which style an XML
 * value selects.
 */
enum class VelvarenPrimaryButtonColor(
    @DrawableRes val backgroundResId: Int,
    @ColorRes val textColorResId: Int,
) {
    BRAND(
        backgroundResId = R.drawable.bg_velvaren_primary_button,
        textColorResId = R.color.velvaren_primary_button_text,
    ),
    BRAND_BLACK_TEXT(
        backgroundResId = R.drawable.bg_velvaren_primary_button,
        textColorResId = R.color.velvaren_primary_button_text_black
    ),
    KIDS_MODE(
        backgroundResId = R.drawable.bg_velvaren_primary_button_kids_mode,
        textColorResId = R.color.velvaren_primary_button_text_kids_mode
    )
}
