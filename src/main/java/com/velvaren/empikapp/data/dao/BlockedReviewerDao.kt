/*
 * Keeps the reviewers a user has blocked in blocked_reviewer_data: saving uses REPLACE, deletion
 * matches the user and the author column, and getBlockedReviewers returns all of the user's rows,
 * an empty list when there are none.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.BlockedReviewerEntity

@Dao
interface BlockedReviewerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveBlockedReviewer(blockedReviewer: BlockedReviewerEntity)

    @Query("DELETE FROM blocked_reviewer_data " +
            "WHERE userId = :userId " +
            "AND author = :productId")
    /**
     * The productId argument is bound to the author column in the query.
     */
    fun deleteBlockedReviewer(productId: String, userId: String)

    @Query("SELECT * FROM blocked_reviewer_data " +
            "WHERE userId = :userId")
    fun getBlockedReviewers(userId: String): List<BlockedReviewerEntity>
}
