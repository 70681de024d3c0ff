/*
 * Persists the skip silence flag per user and per product, so each product keeps its own setting
 * for the current session's user.
 */
package com.velvaren.empikapp.ui.account.settings.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.SkipSilenceEntity

internal class DBSkipSilenceStoreManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession
) : ISkipSilenceStoreManager {

    private val skipSilenceDao = appDatabase.skipSilenceDao()

    override fun isSkipSilenceEnabled(productId: String): Boolean {
        val skipSilenceEntity = skipSilenceDao.getSkipSilence(userId = userSession.userId, productId = productId)
        // A missing row counts as disabled.
        return skipSilenceEntity?.isEnabled() ?: false
    }

    override fun setSkipSilenceEnabled(productId: String, enabled: Boolean) {
        val skipSilenceEntity = SkipSilenceEntity(productId = productId, enabled = enabled, userId = userSession.userId)
        skipSilenceDao.saveSkipSilence(skipSilenceEntity)
    }
}
