/*
 * Moves the schema from version 19 to 20 by adding subscriptionSubVariant to subscriptions and
 * renaming stored variant values.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer19to20 : Migration(19, 20) {

    override fun migrate(database: SupportSQLiteDatabase) {
        addSubVariantColumn(database)
    }

    private fun addSubVariantColumn(database: SupportSQLiteDatabase) {
        // The ALTER runs before the transaction that convertSubscriptionVariants opens. The new
        // column has to exist before the update that writes the sub-variant.
        database.execSQL("ALTER TABLE subscriptions ADD COLUMN subscriptionSubVariant TEXT")
        convertSubscriptionVariants(database)
    }

    /**
     * Walks every subscription row. PREMIUM_FREE becomes FREE. PREMIUM becomes BUNDLABLE and gets
     * sub-variant PREMIUM, which toVariantDomain in SubscriptionMapper turns back into the domain
     * PREMIUM. Any other value stays unchanged with a NULL sub-variant. The variant is read into
     * productId, and subscriptionId is read as an integer and placed in the statements.
     */
    private fun convertSubscriptionVariants(database: SupportSQLiteDatabase) {
        database.beginTransaction()

        val cursorSubscriptions = database.query("SELECT * FROM subscriptions", arrayOf())
        val variantIndex = cursorSubscriptions.getColumnIndex("properSubscriptionVariant")
        val subscriptionIdIndex = cursorSubscriptions.getColumnIndex("subscriptionId")
        while (cursorSubscriptions.moveToNext()) {
            val productId = cursorSubscriptions.getString(variantIndex)
            val subscriptionId = cursorSubscriptions.getInt(subscriptionIdIndex)
            if (productId == "PREMIUM_FREE")
                database.execSQL("UPDATE subscriptions SET properSubscriptionVariant = 'FREE' WHERE subscriptionId = '$subscriptionId' ")
            else if (productId == "PREMIUM") {
                database.execSQL("UPDATE subscriptions SET properSubscriptionVariant = 'BUNDLABLE' WHERE subscriptionId = '$subscriptionId' ")
                database.execSQL("UPDATE subscriptions SET subscriptionSubVariant = 'PREMIUM' WHERE subscriptionId = '$subscriptionId' ")
            }
        }

        cursorSubscriptions.close()
        database.setTransactionSuccessful()
        database.endTransaction()
    }
}
