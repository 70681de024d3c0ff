/*
 * Saves, reads and deletes computed sections per product and user. The Cursor variant runs the
 * same query as getComputedSections, so a caller can read it with Cursor.toComputedSectionList,
 * which enlarges the window on newer platforms and closes the cursor.
 */
package com.velvaren.empikapp.data.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melsavia.empikebookreader.loader.data.ComputedSectionEntity

@Dao
interface ComputationResultsDao {

    /**
     * REPLACE overwrites a conflicting section.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveComputedSection(computedSection: ComputedSectionEntity)

    @Query("SELECT * FROM computed_section " +
            "WHERE productId = :productId " +
            "AND userId = :userId")
    fun getComputedSections(productId: String, userId: String): List<ComputedSectionEntity>

    @Query("SELECT * FROM computed_section " +
            "WHERE productId = :productId " +
            "AND userId = :userId")
    fun getComputedSectionsCursor(productId: String, userId: String) : Cursor

    @Query("DELETE FROM computed_section " +
            "WHERE productId = :productId " +
            "AND userId = :userId")
    fun deleteComputedSections(productId: String, userId: String)
}
