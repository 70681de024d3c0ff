package com.velvaren.remoteconfig.data

/**
 * A missing time falls back to the prompt's own default.
 */
data class IdleUserConfig(
    val idleUserFeatureEnabled: Boolean?,
    val idleTimeToDialogPopupInMinutes: Long?
)
