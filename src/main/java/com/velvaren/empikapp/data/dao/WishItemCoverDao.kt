package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.ui.search.data.model.WishItemCoverEntity

/**
 * Room DAO for cached wish item covers, keyed by list only.
 */
@Dao
interface WishItemCoverDao {
    /**
     * REPLACE overwrites the cover of the same list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveWishItemCover(cover: WishItemCoverEntity)

    @Query("SELECT * FROM wish_item_covers WHERE listId = :listId")
    fun getWishItemCover(listId: String): WishItemCoverEntity?

    @Query("DELETE FROM wish_item_covers WHERE listId = :listId")
    fun deleteWishItemCover(listId: String)
}
