/*
 * Defines the spacing set, color choices and a text helper for the compose views. The active
 * spacing is read from the app theme, so dimens can only be read during composition.
 */
package com.velvaren.norlenex.compose.views

import androidx.annotation.ColorRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.velvaren.norlenex.compose.R

/**
 * The spacing set of the compose views; the compact and wide sets are in ComposeDimensKt.
 */
data class Dimensions(
    val mainPadding: Dp,
    val titleMargin: Dp,
    val titlePadding: Dp,
    val settingsMargin: Dp,
) {
    /**
     * The spacing names are aliases: small, medium and large read mainPadding, titleMargin and
     * titlePadding.
     */
    val spacingSmall: Dp get() = mainPadding
    val spacingMedium: Dp get() = titleMargin
    val spacingLarge: Dp get() = titlePadding
}

internal val dimens: Dimensions @Composable get() = ComposeAppTheme.dimens

enum class CommonColor(@ColorRes val res: Int) {
    WHITE(R.color.white),
    BLACK(R.color.black),
    BRAND(R.color.velvaren_brand_primary)
}

@Composable
internal fun velvarenText(text: String, @ColorRes color: Int) = Text(text = text, color = colorResource(color), fontFamily = fontFamily)
