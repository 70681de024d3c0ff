package com.velvaren.remoteconfig.data

typealias CustomSplashTheme = CustomAppSplashTheme

enum class CustomAppSplashTheme{
    STANDARD,
    EASTER,
    CHRISTMAS,
    TEST,
    KIDS,
    COMMERCIAL;

    /** The theme's name as the remote config gives it. */
    val rcValue: String get() = name.lowercase()

    companion object {
        /**
         * Compares the lowercase constant name to the input as given, so "easter" matches but
         * "EASTER" does not; unknown or empty names fall back to STANDARD.
         */
        fun fromName(name: String): CustomAppSplashTheme = values().firstOrNull { theme ->
            theme.name.lowercase() == name
        } ?: STANDARD
    }
}
