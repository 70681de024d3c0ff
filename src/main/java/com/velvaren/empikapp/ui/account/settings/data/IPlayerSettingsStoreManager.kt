package com.velvaren.empikapp.ui.account.settings.data

/**
 * Player preferences; skip silence is per product, while setSkipSilenceOnly takes no product.
 */
interface IPlayerSettingsStoreManager {

    fun isContinuousPlayback(): Boolean
    fun setContinuousPlayback(enabled: Boolean)

    fun isSkipDirectionForward(): Boolean
    fun getSkipDirection(): SkipDirection
    fun setSkipDirection(direction: SkipDirection)

    fun isAutoPlayEnabled(): Boolean
    fun setAutoPlayEnabled(enabled: Boolean)

    fun isSkipSilenceEnabled(productId: String): Boolean
    fun setSkipSilenceEnabled(productId: String, enabled: Boolean)
    fun setSkipSilenceOnly(enabled: Boolean)
}
