/*
 * The contract for reading and writing developer options. DeveloperOptionsStoreManager implements
 * it over shared preferences, and every setter has a getter that reads the same saved value.
 */
package com.velvaren.empikapp.ui.account.settings.data.developeroptions

interface IDeveloperOptionsStoreManager {
    fun setChuckerEnabled(value: Boolean)
    fun isStorylyTest(): Boolean
    fun isEncryptContent(): Boolean
    fun setEnvironment(environment: NorleNexBackendEnvironment)
    /**
     * In the shared-preferences implementation this never fails on bad saved data and returns PROD
     * instead.
     */
    fun getEnvironment(): NorleNexBackendEnvironment
    fun setEncryptContent(value: Boolean)
    fun isChuckerEnabled(): Boolean
    fun setThrowRandomErrors(value: Boolean)
    fun isThrowRandomErrors(): Boolean
    fun getHttpLoggingLevel(): HttpLoggingLevel
    fun setHttpLoggingLevel(level: HttpLoggingLevel)
    fun isDebugModeAds(): Boolean
    fun setDebugModeAds(value: Boolean)
    fun setConsumptionSending(value: Boolean)
    fun isConsumptionSending(): Boolean
    fun setStorylyTest(value: Boolean)
}
