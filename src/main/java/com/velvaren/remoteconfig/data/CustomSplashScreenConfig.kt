package com.velvaren.remoteconfig.data

/**
 * The theme is given by its lowercase name ("easter"); dates are epoch seconds as strings.
 */
data class CustomSplashScreenConfig(
    val splashTheme: String? = null,
    val advertSplashId: String? = null,
    val advertJsonUrl: String? = null,
    val advertPngUrl: String? = null,
    val startDateEpochTimestamp: String? = null,
    val endDateEpochTimestamp: String? = null
) {
    /**
     * Looked up on every read. A null theme is passed as an empty name, and fromName decides what
     * that maps to.
     */
    val customSplashTheme: CustomSplashTheme
        get() = CustomSplashTheme.fromName(splashTheme.orEmpty())

    companion object {
        val default = CustomSplashScreenConfig()
    }
}
