/*
 * Stores the wifi-only download flag per user in the app database, keyed by the current session's
 * user id.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.DownloadSettingsEntity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.login.LoginState

internal class DBDownloadSettingsManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession
) : IDownloadSettingsDatabaseManager {

    private val downloadSettingsDao = appDatabase.downloadSettingsDao()

    override fun isWifiOnlyDownloadEnabled(): Boolean {
        // Returns false when logged out, and also when the user has no saved row. The flag
        // therefore defaults to off.
        return LoginState.isLoggedIn().takeIf { it }?.let {
            downloadSettingsDao.getDownloadSettings(userSession.userId)?.wifiOnlyDownloadEnabled
        } ?: false
    }

    override fun setWifiOnlyDownloadEnabled(enabled: Boolean) {
        // Unlike the read, this writes whatever the login state, using the session's current user
        // id.
        downloadSettingsDao.saveDownloadSettings(
            DownloadSettingsEntity(enabled, userSession.userId)
        )
    }
}
