/*
 * Runs a caller-built SupportSQLiteQuery through Room and returns its first column as an Int.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface DefaultDao {
    @RawQuery
    fun executeCountQuery(query: SupportSQLiteQuery): Int
}
