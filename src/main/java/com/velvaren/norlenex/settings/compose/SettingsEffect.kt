/*
 * Defines a closed set of effect values for the settings screen. Singletons carry no data. Data
 * classes carry the values a handler needs, such as titles, dialog texts, a speed or feedback
 * fields. Because the class is sealed, a `when` over it can cover every case without an `else`.
 */
package com.velvaren.norlenex.settings.compose

sealed class SettingsEffect {
    object GoToDisableKidsModeView : SettingsEffect()
    object GoToSetKidsModePinScreen : SettingsEffect()
    object GoToEditKidsModePinScreen : SettingsEffect()
    object OpenHelp : SettingsEffect()
    /**
     * A `data object` gets a `toString` that prints its name. A plain `object` prints its class
     * name with a hash. Equality is identity for both.
     */
    data object OpenContactView : SettingsEffect()
    data object OpenSnoozeSettings : SettingsEffect()
    object OpenLicences : SettingsEffect()
    object OpenFacebook : SettingsEffect()
    data object OpenRemoveAccount : SettingsEffect()
    object StartEnableKidsModeIntent : SettingsEffect()
    object OpenNotificationSettings : SettingsEffect()
    data object ShowVolumeGainDialog : SettingsEffect()
    object OpenDarkModeSettings : SettingsEffect()
    data object ShowVolumeGainUnsupported : SettingsEffect()
    /**
     * All three texts arrive as plain strings, and two instances are equal when all three match.
     */
    data class ShowLogoutDialog(
        val confirmMessage: String,
        val logoutText: String,
        val cancelText: String
    ) : SettingsEffect()
    /**
     * `playbackSpeed` may be null, so handlers must accept a missing value.
     */
    data class OpenPlaybackSpeed(val playbackSpeed: Float?) : SettingsEffect()
    data class OpenSyncSettings(val enabled: Boolean) : SettingsEffect()
    data class OpenFaq(val title: String) : SettingsEffect()
    data class OpenRules(val title: String) : SettingsEffect()
    data class OpenPrivacyPolicy(val title: String) : SettingsEffect()
    data class OpenAboutUs(val title: String) : SettingsEffect()
    data class OpenDSAinfo(val title: String) : SettingsEffect()
    data class SendFeedbackEmail(
        val versionName: String,
        val message: String,
        val subject: String,
        val email: String,
        val identifier: String,
        val batterySavingEnabled: Boolean,
    ) : SettingsEffect()
    data class ShowButtonsConfigurationSheet(
        val backward: Int,
        val forward: Int
    ): SettingsEffect()
    /**
     * The list takes elements of any type, including null, so a receiver must check or cast each
     * one.
     */
    data class ShowSkipDirectionSheet(val options: List<Any?>): SettingsEffect()
    data object OpenConnectToKindleView: SettingsEffect()
    object CloseScreen : SettingsEffect()
}
