package com.velvaren.empikapp.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity

/**
 * Room DAO for subscription product consumption records.
 */
@Dao
interface SubscriptionProductsConsumptionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConsumption(consumption: SubscriptionProductConsumptionEntity)

    @Query("SELECT * FROM subscription_product_consumption " +
            "WHERE aanDeviceAssignedMillis + aanDeviceCanFreeConsumingMillis > strftime('%s','now') * 1000 ")
    fun getActiveConsumptions() : List<SubscriptionProductConsumptionEntity>?

    @Query("SELECT * FROM subscription_product_consumption " +
            "WHERE aanDeviceAssignedMillis + aanDeviceCanFreeConsumingMillis < strftime('%s','now') * 1000 ")
    /**
     * A row whose end equals now exactly is in neither active nor expired.
     */
    fun getExpiredConsumptions() : List<SubscriptionProductConsumptionEntity>?

    @Query("SELECT * FROM subscription_product_consumption")
    fun getAll() : List<SubscriptionProductConsumptionEntity>?

    @Query("DELETE FROM subscription_product_consumption")
    fun deleteAllConsumptions()
}
