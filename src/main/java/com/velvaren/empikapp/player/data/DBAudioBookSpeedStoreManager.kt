/*
 * Room-backed speed store scoped to the current user. Saves go straight to the DAO. Lookups
 * combine the product id with the session's user id.
 */
package com.velvaren.empikapp.player.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.data.dao.AudioBookSpeedDao
import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.common.UserSession

class DBAudioBookSpeedStoreManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession,
): AudioBookSpeedStoreManager {
    private val audioBookSpeedDao: AudioBookSpeedDao = appDatabase.audioBookSpeedDao()

    override fun save(
        audioBookSpeedEntity: AudioBookSpeedEntity
    ) {
        audioBookSpeedDao.saveAudioBookSpeed(audioBookSpeedEntity)
    }

    override fun findByProductId(productId: String): AudioBookSpeedEntity {
        // When no row exists, this returns a Normal-speed entity without saving it, so it stays
        // unsaved until save is called; the user id is read from the session on each call.
        return audioBookSpeedDao.getAudioBookSpeed(productId, userSession.getUserId())?: AudioBookSpeedEntity(productId, AudioBookPlaybackSpeed.Normal(), userSession.getUserId())
    }
}
