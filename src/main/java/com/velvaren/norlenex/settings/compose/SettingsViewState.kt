/*
 * Holds one immutable snapshot of settings screen values: flags, display strings, a resource id
 * and version text.
 */
package com.velvaren.norlenex.settings.compose

/**
 * As a data class, one field changes only through copy, and equality compares all twelve
 * properties.
 */
data class SettingsViewState(
    val isLoading: Boolean,
    val isSyncSet: Boolean,
    val isNavigationByVolumeKeys: Boolean,
    val submitFeedbackText: String,
    val syncInfoOnText: String,
    val syncInfoOffText: String,
    val darkModeNameResId: Int,
    val isKidsModeEnabled: Boolean,
    val versionName: String,
    val shouldShowKidsModeComponents: Boolean,
    val isVolumeEnhanced: Boolean,
    val isDownloadingOnlyWithWifi: Boolean,
)
