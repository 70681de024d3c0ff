package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import io.reactivex.rxjava3.core.Maybe

/**
 * Room DAO for section entries; reads emit through RxJava Maybe, which completes empty when no row
 * matches.
 */
@Dao
interface CategoryEnterDao {
    @Query("SELECT * FROM sections " +
            "WHERE productId = :productId " +
            "AND userId =:userId")
    fun getCategoryEnterForUser(productId: String, userId: String): Maybe<CategoryEnterEntity?>
    @Query("SELECT * FROM sections " +
            "WHERE userId = :userId LIMIT 1")
    /**
     * LIMIT 1 returns an arbitrary one of the user's rows when several exist.
     */
    fun getCategoryEnter(userId: String): Maybe<CategoryEnterEntity?>

    /**
     * REPLACE overwrites an entry with a conflicting key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategoryEnter(categoryEnter: CategoryEnterEntity)

    companion object
}
