/*
 * Holds a user's audio play queue as rows flagged by isPlaying. Items are saved with REPLACE, read
 * by flag in productId order, and have their flag changed one at a time or all at once.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velvaren.empikapp.model.common.PlayQueueEntity

@Dao
interface PlayQueueDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePlayQueue(playQueue: PlayQueueEntity)

    /**
     * The order is by productId, not by when items were added.
     */
    @Transaction
    @Query("SELECT * FROM playQueue " +
            "WHERE isPlaying = :isPlaying " +
            "AND userId = :userId " +
            "ORDER BY productId")
    fun getPlayQueue(userId: String, isPlaying: Boolean): List<PlayQueueEntity>

    @Query("DELETE FROM playQueue " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    fun deletePlayQueue(productId: String, userId: String)

    @Query("UPDATE playQueue SET isPlaying = :isPlaying " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    fun updatePlayQueueItem(productId: String, userId: String, isPlaying: Boolean)

    /**
     * Sets the flag on every queue row of the user.
     */
    @Query("UPDATE playQueue SET isPlaying = :isPlaying " +
            "WHERE userId = :userId")
    fun updatePlayQueueState(userId: String, isPlaying: Boolean)


    /**
     * Room deletes each item by its primary key.
     */
    @Delete
    fun deletePlayQueueItems(items: List<PlayQueueEntity>)
}
