/*
 * Records that a product rating popup was shown by saving the row with REPLACE; nothing here reads
 * it back.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.velvaren.empikapp.model.common.ProductRatingPopupShowedEntity

@Dao
interface ProductRatingPopupShowedDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveProductRatingPopupShowed(popupShowed: ProductRatingPopupShowedEntity)
}
