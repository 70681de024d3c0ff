/*
 * Combines the per-user wifi-only flag with live connectivity and offline product state, so
 * callers can decide whether a download may proceed.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.util.network.ConnectivityUtil

internal class DownloadSettingsRepository(
    private val dbDownloadSettingsManager: IDownloadSettingsDatabaseManager,
    private val offlineProductsManager: IOfflineProductsStoreManager
) {
    fun isProductAvailableOffline(productId: String): Boolean =
        offlineProductsManager.isProductOffline(productId)

    fun isWifiOnlyDownloadEnabled(): Boolean =
        dbDownloadSettingsManager.isWifiOnlyDownloadEnabled()

    fun isDownloadBlockedByWifiOnly(): Boolean {
        // True only when wifi-only is on and the device is connected but not on wifi. With mobile
        // data it is true. With no connection it is false, so being offline is not blamed on the
        // setting.
        return isWifiOnlyDownloadEnabled() && !ConnectivityUtil.isWifiConnected() && ConnectivityUtil.isConnected()
    }

    fun setWifiOnlyDownloadEnabled(enabled: Boolean) {
        dbDownloadSettingsManager.setWifiOnlyDownloadEnabled(enabled)
    }

}
