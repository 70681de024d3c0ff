package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.ui.search.data.model.WishItemCoverEntity

/**
 * Room DAO for cached wish item covers, keyed by product only.
 */
@Dao
interface WishItemCoverDao {
    /**
     * REPLACE overwrites the cover of the same product.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveWishItemCover(cover: WishItemCoverEntity)

    @Query("SELECT * FROM wishItemsCovers WHERE productId = :productId")
    fun getWishItemCover(productId: String): WishItemCoverEntity?

    @Query("DELETE FROM wishItemsCovers WHERE productId = :productId")
    fun deleteWishItemCover(productId: String)
}
