package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.BlockedReviewEntity

/**
 * Room DAO for reviews the user has blocked, keyed by review and user.
 */
@Dao
interface BlockedReviewDao {
    /**
     * REPLACE makes saving an already-blocked review overwrite the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBlockedReview(blockedReview: BlockedReviewEntity)

    @Query("DELETE FROM blocked_review_data " +
            "WHERE userId = :userId " +
            "AND reviewId = :productId")
    /**
     * Removing a row that does not exist is a no-op.
     */
    fun deleteBlockedReview(productId: String, userId: String)

    @Query("SELECT * FROM blocked_review_data " +
            "WHERE reviewId = :productId " +
            "AND userId = :userId")
    /**
     * Returns null when this review is not blocked for the user.
     */
    fun getBlockedReview(productId: String, userId: String): BlockedReviewEntity?

    @Query("SELECT * FROM blocked_review_data " +
            "WHERE userId = :userId")
    /**
     * Returns an empty list when nothing is blocked.
     */
    fun getBlockedReviews(userId: String): List<BlockedReviewEntity>
}
