/*
 * Moves the schema from version 4 to 5 by creating audiobook_speed, which stores a speed as text.
 * The composite key allows exactly one row per pair of productId and userId.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer4to5 : Migration(4,5) {

    private fun createAudiobookSpeedTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `audiobook_speed` " +
                "(`productId` TEXT NOT NULL, " +
                "`speed` TEXT NOT NULL, " +
                "`userId` TEXT NOT NULL, PRIMARY KEY(`productId`, `userId`))"
        )
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        createAudiobookSpeedTable( database )
    }
}
