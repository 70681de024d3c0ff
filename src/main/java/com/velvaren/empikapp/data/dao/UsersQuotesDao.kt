/*
 * Manages a user's saved quotes in usersQuotes by product, chapter and quote id, plus a paged list
 * of product ids read from product_quotes. Counts per product are gathered one query at a time.
 * updateQuotes applies position and stateInfoText changes for many quotes inside one transaction.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.velvaren.empikapp.model.common.UsersQuoteEntity
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel

@Dao
abstract class UsersQuotesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveQuote(quote: UsersQuoteEntity)

    /**
     * One page of the ids of products that have quotes, newest quote first.
     */
    @Query("SELECT DISTINCT productId FROM product_quotes WHERE userId = :userId ORDER BY creationDateTime DESC LIMIT :limit OFFSET :offset")
    abstract fun getQuotesInRange(userId: String, limit: Int, offset: Int): List<String>

    @Query("SELECT * FROM usersQuotes " +
            "WHERE userId = :userId")
    abstract fun getUserQuotes(userId: String): List<UsersQuoteEntity>

    @Query("SELECT * FROM usersQuotes " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    abstract fun getQuotesForProduct(productId: String, userId: String): List<UsersQuoteEntity>

    /**
     * Counts across all of the user's products.
     */
    @Query("SELECT COUNT (*) FROM usersQuotes WHERE userId = :userId")
    abstract fun countUserQuotes(userId: String): Int

    @Query("SELECT * FROM  usersQuotes WHERE productId = :productId AND chapterIndex = :chapterIndex AND userId = :userId")
    abstract fun getQuotesInChapter(productId: String, chapterIndex: String, userId: String): List<UsersQuoteEntity>

    @Query("SELECT COUNT(*) FROM usersQuotes WHERE productId = :productId AND userId = :userId")
    abstract fun countQuotesForProduct(productId: String, userId: String): Int

    /**
     * Runs one COUNT query per id and is not transactional. Example: ids {a, b} with two quotes
     * stored for a give {a=2, b=0}, and an empty set gives an empty map.
     */
    open fun getQuoteCountsByProduct(productIds: Set<String>, userId: String): Map<String, Int> {
        return productIds.map { it to countQuotesForProduct(it, userId) }.toMap()
    }

    /**
     * Removes every quote of the user for the product; deleteAllQuotes runs the same statement.
     */
    @Query("DELETE FROM usersQuotes " +
            "WHERE userId = :userId " +
            "AND productId = :productId")
    abstract fun deleteQuotesForProduct(productId: String, userId: String)

    @Query("DELETE FROM usersQuotes " +
            "WHERE userId = :userId " +
            "AND productId = :productId " +
            "AND quoteId = :quoteId")
    abstract fun deleteUserQuote(productId: String, quoteId: String, userId: String)

    @Query("SELECT * FROM usersQuotes WHERE productId = :productId AND userId = :userId")
    abstract fun getQuotesForUserProduct(productId: String, userId: String): List<UsersQuoteEntity>

    /**
     * All updates commit together; if one throws, Room rolls back the earlier ones. A quote id
     * with no matching row updates nothing.
     */
    @Transaction
    open fun updateQuotes(updateQuoteModels: List<QuoteUpdateModel>, userId: String) {
        updateQuoteModels.forEach { updateQuoteState(it.productId, it.quoteId, it.actualPageInChapter, it.actualPageInBook, it.stateInfoText, userId) }
    }

    /**
     * Only the three position and text columns change; the row is found by user, product and
     * quoteId.
     */
    @Query(
        "UPDATE usersQuotes " +
                "SET actualPageInChapter = :actualPageInChapter, actualPageInBook = :actualPageInBook, stateInfoText = :stateInfoText " +
                "WHERE userId = :userId " +
                "AND productId = :productId " +
                "AND quoteId = :quoteId "
    )
    abstract fun updateQuoteState(
        productId: String, quoteId: String, actualPageInChapter: Int,
        actualPageInBook: Int, stateInfoText: String, userId: String
    )

    /**
     * There is no userId condition; returns null when no quote has this product and id.
     */
    @Query("SELECT * FROM usersQuotes " +
            "WHERE productId = :productId " +
            "AND quoteId = :quoteId")
    abstract fun getQuote(productId: String, quoteId: String): UsersQuoteEntity?

    @Query("DELETE FROM usersQuotes WHERE userId = :userId AND productId = :productId")
    abstract fun deleteAllQuotes(productId: String, userId: String)

    /**
     * Deletes the listed quotes of the user, whatever product they belong to.
     */
    @Query("DELETE FROM usersQuotes " +
            "WHERE quoteId IN (:ids) " +
            "AND userId = :userId")
    abstract fun deleteQuotesByIds(ids: List<String>, userId: String)
}
