/*
 * Pairs of background and text colour resource ids for tertiary buttons, one pair for each style.
 */
package com.velvaren.norlenex.design.views.buttons

import androidx.annotation.ColorRes

import com.velvaren.norlenex.design.R

enum class VelvarenTertiaryButtonColor(
    @ColorRes val backgroundColorId: Int,
    @ColorRes val textColorResId: Int
) {
    BRAND(R.color.C, R.color.B),
    KIDS_MODE(R.color.C, R.color.B)
}
