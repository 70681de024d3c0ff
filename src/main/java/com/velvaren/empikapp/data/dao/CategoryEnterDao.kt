/*
 * Counts a user's visits to categories in categories_enter and reads them back as RxJava Maybe
 * results, either one category by name or the top entries by timesEntered.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import io.reactivex.rxjava3.core.Maybe

@Dao
interface CategoryEnterDao {
    /**
     * Room's Maybe completes without emitting anything when no row matches this name for the user.
     */
    @Query("SELECT * FROM categories_enter " +
            "WHERE userId = :userId " +
            "AND name = :categoryName")
    fun getCategoryEnterForUser(categoryName: String, userId: String): Maybe<CategoryEnterEntity?>
    @Query("SELECT * FROM categories_enter " +
            "WHERE userId = :userId ORDER BY timesEntered DESC LIMIT 4")
    /**
     * The user's four most entered categories, most entered first.
     */
    fun getCategoryEnter(userId: String): Maybe<List<CategoryEnterEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCategoryEnter(categoryEnter: CategoryEnterEntity)

    companion object
}
