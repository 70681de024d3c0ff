package com.velvaren.empikapp.model.settings

/**
 * The player's skip intervals, in seconds.
 */
data class SkipButtonsSettingsModel(
    val skipBackwards: Int,
    val skipForward: Int,
)
