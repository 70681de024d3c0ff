/*
 * Saves the developer toggles, the backend environment and the HTTP logging level in shared
 * preferences. Each setting has one DEVELOPER_OPTIONS_ key that its getter and setter share. The
 * two enum settings are written by constant name and read back through each enum's fromString, so
 * a missing or unknown saved name gives a fixed default instead of an exception.
 */
package com.velvaren.empikapp.ui.account.settings.data.developeroptions

import com.velvaren.empikapp.data.IMultiValueSharedPreferences

class DeveloperOptionsStoreManager(
    private val preferences: IMultiValueSharedPreferences
) : IDeveloperOptionsStoreManager {

    override fun setChuckerEnabled(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_CHUCKER_ENABLED", value)
    }

    /**
     * The Storyly test and content encryption flags both default to false when never saved.
     */
    override fun isStorylyTest(): Boolean =
        preferences.getBoolean("DEVELOPER_OPTIONS_STORYLY_TEST", false)

    override fun isEncryptContent(): Boolean =
        preferences.getBoolean("DEVELOPER_OPTIONS_ENCRYPT_CONTENT", false)

    /**
     * Chucker defaults to enabled until it is explicitly turned off.
     */
    override fun isChuckerEnabled(): Boolean =
        preferences.getBoolean("DEVELOPER_OPTIONS_CHUCKER_ENABLED", true)

    override fun setEnvironment(environment: NorleNexBackendEnvironment) {
        preferences.putString("DEVELOPER_OPTIONS_ENVIRONMENT", environment.name)
    }

    /**
     * Reads "PROD" when nothing is saved. fromString also turns any unknown saved name into PROD,
     * for example "STAGING".
     */
    override fun getEnvironment(): NorleNexBackendEnvironment =
        NorleNexBackendEnvironment.fromString(preferences.getString("DEVELOPER_OPTIONS_ENVIRONMENT", "PROD"))

    override fun setEncryptContent(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_ENCRYPT_CONTENT", value)
    }

    override fun setDebugModeAds(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_DEBUG_MODE_ADS", value)
    }

    /**
     * No default is passed here, so an unset key gets the preferences' own default. The debug ads
     * and consumption sending getters work the same way.
     */
    override fun isThrowRandomErrors(): Boolean =
        preferences.getBoolean("DEVELOPER_OPTIONS_THROW_RANDOM_ERRORS")

    /**
     * Falls back to BASIC twice: BASIC's name is used when the key is unset, and fromString
     * returns BASIC for an unrecognised name.
     */
    override fun getHttpLoggingLevel(): HttpLoggingLevel =
        HttpLoggingLevel.fromString(
            preferences.getString(
                "DEVELOPER_OPTIONS_HTTP_LOGGING_LEVEL",
                HttpLoggingLevel.BASIC.name
            )
        )

    override fun setHttpLoggingLevel(level: HttpLoggingLevel) {
        preferences.putString("DEVELOPER_OPTIONS_HTTP_LOGGING_LEVEL", level.name)
    }

    override fun setConsumptionSending(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_CONSUMPTION_SENDING", value)
    }

    override fun setStorylyTest(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_STORYLY_TEST", value)
    }

    override fun setThrowRandomErrors(value: Boolean) {
        preferences.putBoolean("DEVELOPER_OPTIONS_THROW_RANDOM_ERRORS", value)
    }

    override fun isDebugModeAds() =
        preferences.getBoolean("DEVELOPER_OPTIONS_DEBUG_MODE_ADS")

    override fun isConsumptionSending(): Boolean =
        preferences.getBoolean("DEVELOPER_OPTIONS_CONSUMPTION_SENDING")
}
