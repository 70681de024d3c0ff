/*
 * Lists the intents the dialog sends to its view model: starting the countdown with a test flag,
 * preparing, closing, and animation or resource outcomes.
 */
package com.velvaren.splash.ui.dialog.model

sealed class CustomSplashDialogIntent {
    data class StartSplashCountdown(val isTestSplash: Boolean) : CustomSplashDialogIntent()
    data object PrepareDialog : CustomSplashDialogIntent()
    data object CloseScreen : CustomSplashDialogIntent()
    data object AnimationFinished : CustomSplashDialogIntent()
    data object AnimationLoadingError : CustomSplashDialogIntent()
    data object OnResourceReady : CustomSplashDialogIntent()
}
