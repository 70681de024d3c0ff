/*
 * Stores offline book rows per product and user, with REPLACE on save. Most reads and the list
 * delete are annotated @Transaction, so Room runs each one inside a single transaction;
 * getAllOfflineBooks and deleteAllOfflineBooks are not annotated.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velvaren.empikapp.model.common.OfflineBookEntity

@Dao
interface OfflineBookEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveOfflineBook(offlineBook: OfflineBookEntity)

    @Transaction
    @Query("SELECT * FROM offline_book " +
            "WHERE productId = :productId " +
            "AND userId = :userId " +
            "LIMIT 1")
    fun getOfflineBook(productId: String, userId: String): OfflineBookEntity?
    @Transaction
    @Query("SELECT * FROM offline_book " +
            "WHERE productId IN (:ids) " +
            "AND userId = :userId")
    fun getOfflineBooksByIds(ids: List<String>, userId: String): List<OfflineBookEntity>

    /**
     * Removes every listed product of the user in one statement.
     */
    @Transaction
    @Query("DELETE FROM offline_book " +
            "WHERE productId IN (:productIds) " +
            "AND userId = :userId")
    fun deleteOfflineBooks(productIds: List<String>, userId: String)

    /**
     * Removes the offline books of every user.
     */
    @Query("DELETE FROM offline_book")
    fun deleteAllOfflineBooks()

    @Transaction
    @Query("SELECT * FROM offline_book WHERE userId = :userId")
    fun getOfflineBooksForUser(userId: String): List<OfflineBookEntity>

    /**
     * There is no userId condition, so rows of all users for the product come back.
     */
    @Transaction
    @Query("SELECT * FROM offline_book WHERE productId = :productId")
    fun getOfflineBooksForProduct(productId: String): List<OfflineBookEntity>

    @Query("SELECT * FROM offline_book")
    fun getAllOfflineBooks(): List<OfflineBookEntity>
}
