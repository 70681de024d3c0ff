/*
 * Room access to the contestVote table. Inserting a vote with the same id and category replaces
 * the old row, and getAll reads every row.
 */
package com.norlenex.contestvoting.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ContestVotingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ContestVoteEntity)

    @Query("SELECT * FROM contestVote")
    fun getAll(): List<ContestVoteEntity>
}
