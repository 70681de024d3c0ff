/*
 * Lists the one-off effects the view model sends to the dialog: prepare a custom splash from a
 * possibly null config, prepare a commercial PNG or JSON splash, reveal the view, or close.
 */
package com.velvaren.splash.ui.dialog.model

import com.velvaren.remoteconfig.data.CustomSplashScreenConfig

sealed class CustomSplashDialogViewEffect {
    data class PrepareCustomSplash(
        val customSplashScreenConfig: CustomSplashScreenConfig?,
    ) : CustomSplashDialogViewEffect()

    data class PrepareCommercialSplashPng(val url: String?) : CustomSplashDialogViewEffect()
    data object PrepareCommercialSplashJson : CustomSplashDialogViewEffect()
    data object ShowViewWithAnim : CustomSplashDialogViewEffect()
    data object CloseDialog : CustomSplashDialogViewEffect()
}
