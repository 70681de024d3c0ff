/*
 * Moves the schema from version 3 to 4 by creating categories_enter. Rows are keyed on name and
 * userId, so each user has one row per category name, carrying its image URLs, category ids and a
 * timesEntered count.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer3to4 : Migration(3,4) {
    private fun createCategoriesEnterTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " +
                "`categories_enter` (`name` TEXT NOT NULL, " +
                "`categoryIds` TEXT NOT NULL, " +
                "`iconImageUrl` TEXT NOT NULL, " +
                "`coverImageUrl` TEXT NOT NULL, " +
                "`timesEntered` INTEGER NOT NULL, " +
                "`userId` TEXT NOT NULL, " +
                "PRIMARY KEY(`name`, `userId`))")
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        createCategoriesEnterTable( database )
    }
}
