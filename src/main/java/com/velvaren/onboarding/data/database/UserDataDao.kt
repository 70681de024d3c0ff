/*
 * Room access to the user_data row and its list items.
 */
package com.velvaren.onboarding.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.velvaren.onboarding.data.entity.OnboardingListItemEntity

@Dao
interface UserDataDao {
    /**
     * REPLACE overwrites a row with the same id and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserData(userData: UserDataEntity): Long

    @Update
  fun updateUserData(userData: UserDataEntity)

    @Insert
  fun insertListItem(item: OnboardingListItemEntity)

  /**
   * Transaction because Room loads the parent row and its related items in separate queries;
   * returns null when user_data is empty.
   */
  @Transaction
    @Query("SELECT * FROM user_data LIMIT 1")
  fun getUserDataWithListItems(): UserDataWithListItems?

    @Query("DELETE FROM user_data")
  fun deleteAll()

    @Query("DELETE FROM list_item_entity")
  fun deleteAllListItems()
}
