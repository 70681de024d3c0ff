/*
 * Passes a Dimensions set down the composition: ProvideDimens installs it for its content, and
 * dimens reads the nearest one, falling back to compact.
 */
package com.velvaren.norlenex.compose.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

internal object ComposeAppTheme {

    private val LocalAppDimens = staticCompositionLocalOf { getCompactDimens() }

    @Composable
    fun ProvideDimens(dimensions: Dimensions, content: @Composable () -> Unit) {
        // remember keeps the first set given at this call site across recompositions.
        val dimenSet = remember { dimensions }
        CompositionLocalProvider(
            LocalAppDimens provides dimenSet,
            content = content,
        )
    }

    val dimens: Dimensions
        @Composable
        get() = LocalAppDimens.current
}
