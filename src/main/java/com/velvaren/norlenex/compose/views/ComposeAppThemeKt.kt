/*
 * Chooses compact dimensions for screens at most 600dp wide and wide ones otherwise, while Dimens
 * reads whichever set a provider installed.
 */
@file:JvmName("ComposeAppThemeKt")

package com.velvaren.norlenex.compose.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@Composable
internal fun AppTheme() {
    val dimens = if (LocalConfiguration.current.screenWidthDp <= 600) { getCompactDimens() } else { getWideDimens() }
    ComposeAppTheme.ProvideDimens(dimens) {}
}

internal val Dimens: Dimensions @Composable get() = ComposeAppTheme.dimens
