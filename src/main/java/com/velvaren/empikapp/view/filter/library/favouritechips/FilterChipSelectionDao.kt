/*
 * Room access to per-user chip pick counts. insert overwrites the row with the same name and user,
 * and the queries return either one chip or all of a user's chips, most picked first.
 */
package com.velvaren.empikapp.view.filter.library.favouritechips

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FilterChipSelectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(selection: FilterChipSelectionEntity)

    @Query("SELECT * FROM chip_selection WHERE userId = :userId AND name = :title")
    fun findChipSelection(title: String, userId: String): FilterChipSelectionEntity?

    @Query("SELECT * FROM chip_selection WHERE userId = :userId ORDER BY timesEntered DESC")
    fun findByUserId(userId: String): List<FilterChipSelectionEntity>
}
