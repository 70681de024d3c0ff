/*
 * Defines the closed set of events the settings screen can send, each either a payload-free
 * singleton or a data class carrying the values its handler needs, such as a title, a Boolean
 * state, a speed or button values. Because the class is sealed, a `when` expression over
 * SettingsIntent can be exhaustive without an else branch, so adding a subtype forces each such
 * expression to handle it.
 */
package com.velvaren.norlenex.settings.compose

import com.velvaren.norlenex.settings.SettingsSkipDirection

sealed class SettingsIntent {
    /**
     * Data classes compare by value, so two RulesClicked instances with the same title are equal.
     */
    data class RulesClicked(val title: String) : SettingsIntent()

    data class DsaInfoClicked(val title: String) : SettingsIntent()

    data class AboutUsClicked(val title: String) : SettingsIntent()

    data class PrivacyPolicyClicked(val title: String) : SettingsIntent()

    data class PlaybackSpeedUpdated(val speed: Float) : SettingsIntent()

    data object ConnectToKindleClicked : SettingsIntent()

    data object PlaybackSpeedClicked : SettingsIntent()

    data object HeadphonesDoubleClickClicked : SettingsIntent()
    data object PlayerButtonsConfigurationClicked : SettingsIntent()

    data class EnhanceVolumeClicked(val enabled: Boolean) : SettingsIntent()

    data class PlayOnlyWithWiFiClicked(val enabled: Boolean) : SettingsIntent()

    data class SyncClicked(val enabled: Boolean) : SettingsIntent()

    data object ContactClicked : SettingsIntent()

    object LikeUsOnFacebookClicked : SettingsIntent()

    data object RateAppClicked : SettingsIntent()

    object DarkModeSettingsClicked : SettingsIntent()

    object NotificationSettingsClicked : SettingsIntent()

    object KidsModeChangePinClicked : SettingsIntent()

    object RemoveAccountClicked : SettingsIntent()

    object LicencesClicked : SettingsIntent()

    /**
     * All three strings come from the sender, so this event carries its own text; LogoutConfirmed
     * is a separate event with no payload.
     */
    data class LogoutCLicked(
        val confirmMessage: String,
        val logoutText: String,
        val cancelText: String,
    ) : SettingsIntent()

    object HelpClicked : SettingsIntent()

    object LogoutConfirmed : SettingsIntent()

    data class NavigationByVolumeClicked(val enabled: Boolean) : SettingsIntent()

    data class KidsModeToggleClicked(val enabled: Boolean) : SettingsIntent()

    data class FaqClicked(val title: String) : SettingsIntent()

    object SnoozeSettingsClicked : SettingsIntent()

    object RequestInitialData : SettingsIntent()

    data class SetVolumeGain(val isEnabled: Boolean) : SettingsIntent()

    /**
     * No range or ordering is enforced on either Int here; any values the sender passes are
     * carried unchanged.
     */
    data class SetButtonsConfig(val backwardValue: Int, val forwardValue: Int) : SettingsIntent()

    data class SkipDirectionSelected(val direction: SettingsSkipDirection) : SettingsIntent()

    data class SyncSettingsClicked(val enabled: Boolean) : SettingsIntent()

    object OnBackPressed : SettingsIntent()

    object SubmitFeedbackClicked : SettingsIntent()
}
