/*
 * Defines two fixed Dimensions sets with getters; the wide set scales each compact value by 1.5,
 * so 8dp main padding becomes 12dp.
 */
@file:JvmName("ComposeDimensKt")

package com.velvaren.norlenex.compose.views

import androidx.compose.ui.unit.dp

private val compactDimens = Dimensions(
    mainPadding = 8.dp,
    titleMargin = 16.dp,
    titlePadding = 24.dp,
    settingsMargin = 32.dp,
)

private val wideDimens = Dimensions(
    mainPadding = 12.dp,
    titleMargin = 24.dp,
    titlePadding = 36.dp,
    settingsMargin = 48.dp,
)

internal fun getCompactDimens() = compactDimens

internal fun getWideDimens() = wideDimens
