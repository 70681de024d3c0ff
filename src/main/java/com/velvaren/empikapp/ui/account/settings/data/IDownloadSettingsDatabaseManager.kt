/*
 * Contract for reading and writing the per-user wifi-only download flag, which
 * DBDownloadSettingsManager implements.
 */
package com.velvaren.empikapp.ui.account.settings.data

internal interface IDownloadSettingsDatabaseManager {

    fun isWifiOnlyDownloadEnabled(): Boolean
    fun setWifiOnlyDownloadEnabled(enabled: Boolean)
}
