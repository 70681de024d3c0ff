/*
 * Holds the splash screen's display state: only whether the app is blocked.
 */
package com.velvaren.splash.data.model

internal data class SplashScreenViewState(
    val isBlocked: Boolean
)
