/*
 * Builds one FontFamily from bundled bold and regular font files and exposes it.
 */
@file:JvmName("ComposeFontsKt")

package com.velvaren.norlenex.compose.views

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.velvaren.norlenex.compose.R

/**
 * Renaming the JVM getter avoids a clash with getFontFamily below, which would otherwise share its
 * name.
 */
@get:JvmName("fontFamilyValue") internal val fontFamily = FontFamily(
    Font(R.font.font_bold, FontWeight.Bold),
    Font(R.font.font_regular, FontWeight.Normal)
)

internal fun getFontFamily() = fontFamily
