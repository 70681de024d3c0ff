/*
 * Read and write pairs for player options, with each flag or direction having a matching setter.
 * The per-product skip silence methods mirror the signatures in ISkipSilenceStoreManager.
 */
package com.velvaren.empikapp.ui.account.settings.data

/**
 * Player preferences; skip silence is per product, the other settings are global.
 */
interface IPlayerSettingsStoreManager {

    fun isVolumeGainSupported(): Boolean
    fun setSkipSilenceWarningEnabled(enabled: Boolean)

    fun isVolumeGainEnabled(): Boolean
    fun getSkipDirection(): SkipDirection
    fun setSkipDirection(direction: SkipDirection)

    fun isSkipSilenceWarningEnabled(): Boolean
    fun setVolumeGainEnabled(enabled: Boolean)

    fun isSkipSilenceEnabled(productId: String): Boolean
    fun setSkipSilenceEnabled(productId: String, enabled: Boolean)
    fun setVolumeGainSupported(enabled: Boolean)
}
