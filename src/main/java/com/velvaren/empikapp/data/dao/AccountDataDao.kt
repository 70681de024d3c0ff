/*
 * Stores, reads and deletes a user's account_data row by user id; saving with REPLACE overwrites
 * any row it conflicts with, and getAccountData returns null when the user has none.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.model.account.AccountDataEntity

@Dao
interface AccountDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAccountData(accountData: AccountDataEntity)

    @Query("DELETE FROM account_data WHERE userId = :userId")
    fun deleteAccountData(userId: String)

    @Query("SELECT * from account_data WHERE userId = :userId")
    fun getAccountData(userId: String): AccountDataEntity?
}
