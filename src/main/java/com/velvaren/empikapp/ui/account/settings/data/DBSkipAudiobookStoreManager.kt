/*
 * Persists the backward and forward skip intervals for the current user's audiobook player
 * controls and reads them back as a model.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.settings.SkipButtonsSettingsEntity
import com.velvaren.empikapp.model.settings.SkipButtonsSettingsModel

internal class DBSkipAudiobookStoreManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession
) : ISkipAudiobookStoreManager {

    private val skipButtonsDao = appDatabase.skipButtonsSettingsDao()

    override fun saveSkipIntervals(skipBackwards: Int, skipForward: Int) {
        skipButtonsDao.saveSkipButtonsSettings(
            SkipButtonsSettingsEntity(
                skipBackwards = skipBackwards,
                skipForward = skipForward,
                userId = userSession.userId
            )
        )
    }

    override fun getData(): SkipButtonsSettingsModel {
        // When the user has no saved row, both intervals default to 30. For example, a new user
        // gets SkipButtonsSettingsModel(30, 30).
        return skipButtonsDao.get(userSession.userId)?.let {
            SkipButtonsSettingsModel(it.skipBackwards, it.skipForward)
        } ?: SkipButtonsSettingsModel(30, 30)
    }
}
