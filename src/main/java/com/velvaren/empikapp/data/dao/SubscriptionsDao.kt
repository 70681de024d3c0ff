/*
 * Stores a user's subscriptions in one REPLACE batch, lists or deletes them per user, and looks
 * one up by its integer type.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity

@Dao
interface SubscriptionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSubscriptions(subscriptions: List<SubscriptionEntity>)

    @Query("SELECT * FROM subscriptions " +
            "WHERE userId = :userId")
    fun getSubscriptions(userId: String): List<SubscriptionEntity>

    /**
     * LIMIT 1 returns the first match when several rows share the type, and null when there is
     * none.
     */
    @Query("SELECT * FROM subscriptions " +
            "WHERE type = :type " +
            "AND userId = :userId " +
            "LIMIT 1")
    fun getSubscription(type: Int, userId: String): SubscriptionEntity?

    @Query("DELETE FROM subscriptions " +
            "WHERE userId = :userId")
    fun deleteSubscriptions(userId: String)
}
