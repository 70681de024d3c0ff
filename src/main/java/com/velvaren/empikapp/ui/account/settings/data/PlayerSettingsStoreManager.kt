/*
 * Keeps the audio player settings. Skip-silence is stored per product and handed to a separate
 * store, while every other setting is one global key in the shared preferences. Each getter and
 * its setter must use the same literal key, or saved values stop being read back.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.data.IMultiValueSharedPreferences

class PlayerSettingsStoreManager(
    private val preferences: IMultiValueSharedPreferences,
    private val skipSilenceStoreManager: ISkipSilenceStoreManager
) : IPlayerSettingsStoreManager {

    /**
     * This class keeps no skip-silence state of its own; the product id picks which stored flag is
     * used.
     */
    override fun isSkipSilenceEnabled(productId: String) =
        skipSilenceStoreManager.isSkipSilenceEnabled(productId)

    override fun setSkipSilenceEnabled(
        productId: String,
        value: Boolean
    ) = skipSilenceStoreManager.setSkipSilenceEnabled(productId, value)

    override fun setVolumeGainEnabled(value: Boolean) {
        preferences.putBoolean("PLAYER_SETTINGS_VOLUME_GAIN_ENABLE", value)
    }

    /**
     * Defaults to true when nothing is saved, so the warning stays on until it is explicitly set
     * to false.
     */
    override fun isSkipSilenceWarningEnabled(): Boolean =
        preferences.getBoolean("PLAYER_SETTINGS_SKIP_SILENCE_WARNING", true)

    override fun setSkipDirection(value: SkipDirection) {
        // The enum constant's name is stored, so renaming a constant leaves older saved values
        // unreadable; getSkipDirection handles that case.
        preferences.putString("PLAYER_SETTINGS_SKIP_DIRECTION", value.name)
    }

    override fun isVolumeGainEnabled(): Boolean =
        preferences.getBoolean("PLAYER_SETTINGS_VOLUME_GAIN_ENABLE")

    override fun setSkipSilenceWarningEnabled(value: Boolean) {
        preferences.putBoolean("PLAYER_SETTINGS_SKIP_SILENCE_WARNING", value)
    }

    /**
     * valueOf throws IllegalArgumentException for a name that matches no constant, for example a
     * saved "SIDEWAYS", and that case returns FORWARD. A key that was never written reads as
     * FORWARD's name.
     */
    override fun getSkipDirection(): SkipDirection = try {
        SkipDirection.valueOf(
            preferences.getString("PLAYER_SETTINGS_SKIP_DIRECTION", SkipDirection.FORWARD.name)
        )
    } catch (e: IllegalArgumentException) {
        SkipDirection.FORWARD
    }

    /**
     * Volume gain counts as supported until false is saved.
     */
    override fun isVolumeGainSupported(): Boolean =
        preferences.getBoolean("PLAYER_SETTINGS_VOLUME_GAIN_SUPPORTED", true)

    override fun setVolumeGainSupported(value: Boolean) {
        preferences.putBoolean("PLAYER_SETTINGS_VOLUME_GAIN_SUPPORTED", value)
    }
}
