/*
 * Turns the hidden-review model into Room rows for one user and back, each call going straight to
 * the DAO.
 */
package com.velvaren.empikapp.model.product

import com.velvaren.empikapp.data.dao.BlockedReviewDao
import com.velvaren.empikapp.model.common.BlockedReviewEntity

/**
 * Single reviews the user hid, kept per user in Room.
 */
class BlockedReviewStoreManager(private val blockedReviewDao: BlockedReviewDao) {

    /**
     * The entity takes author before reviewId, the reverse of the model's order.
     */
    fun save(userId: String, blockedReview: BlockedReviewModel) =
        blockedReviewDao.saveBlockedReview(BlockedReviewEntity(userId, blockedReview.author, blockedReview.reviewId))

    fun delete(userId: String, reviewId: String) = blockedReviewDao.deleteBlockedReview(reviewId, userId)

    /**
     * True when the DAO finds a row for this review and user.
     */
    fun isBlocked(userId: String, reviewId: String): Boolean = blockedReviewDao.getBlockedReview(reviewId, userId) != null

    fun getAll(userId: String): List<BlockedReviewModel> =
        blockedReviewDao.getBlockedReviews(userId).map { BlockedReviewModel(it.reviewId, it.author) }
}
