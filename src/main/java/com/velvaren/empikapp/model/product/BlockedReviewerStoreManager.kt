/*
 * Stores and reads, per user, the authors whose reviews are hidden, passing each call to the DAO.
 */
package com.velvaren.empikapp.model.product

import com.velvaren.empikapp.data.dao.BlockedReviewerDao
import com.velvaren.empikapp.model.common.BlockedReviewerEntity

/**
 * Authors whose reviews the user hid, kept per user in Room.
 */
class BlockedReviewerStoreManager(private val blockedReviewerDao: BlockedReviewerDao) {

    fun save(userId: String, author: String) =
        blockedReviewerDao.saveBlockedReviewer(BlockedReviewerEntity(userId, author))

    fun delete(userId: String, author: String) = blockedReviewerDao.deleteBlockedReviewer(author, userId)

    /**
     * Returns only the author names, in the order the DAO gives them.
     */
    fun getAll(userId: String): List<String> = blockedReviewerDao.getBlockedReviewers(userId).map { it.author }
}
