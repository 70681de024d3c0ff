/*
 * Stores subscription consumption records with REPLACE, across all users, and reads them back per
 * format with a fixed sort.
 */
package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity

@Dao
interface SubscriptionProductsConsumptionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConsumption(consumption: SubscriptionProductConsumptionEntity)

    /**
     * Audiobook rows sort by lineId, then rangeStart; ebook rows also sort by total between those
     * two.
     */
    @Query("SELECT * FROM subscription_product_consumption WHERE format = 'AUDIOBOOK' ORDER BY lineId, rangeStart")
    fun getAudiobookConsumptions() : List<SubscriptionProductConsumptionEntity>?

    @Query("SELECT * FROM subscription_product_consumption WHERE format = 'EBOOK' ORDER BY lineId, total, rangeStart")
    fun getEbookConsumptions() : List<SubscriptionProductConsumptionEntity>?

    @Query("SELECT * FROM subscription_product_consumption")
    fun getAll() : List<SubscriptionProductConsumptionEntity>?

    @Query("DELETE FROM subscription_product_consumption")
    fun deleteAllConsumptions()

    /**
     * Room deletes each entity by its primary key, while deleteAllConsumptions empties the whole
     * table.
     */
    @Delete
    fun deleteConsumptions(consumptions: List<SubscriptionProductConsumptionEntity>)
}
