/*
 * Moves the schema from version 30 to 31 in one transaction. reader_state rows using GEORGIA
 * switch to TINOS, and rows using HELVETICA switch to INTER. Every computed_section row is
 * deleted, because the where clause is null.
 */
package com.velvaren.empikapp.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer30to31 : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            beginTransaction()
            execSQL("UPDATE reader_state SET eBookStylingFont='TINOS' WHERE eBookStylingFont='GEORGIA'")
            execSQL("UPDATE reader_state SET eBookStylingFont='INTER' WHERE eBookStylingFont='HELVETICA'")
            delete("computed_section", null, null)
            setTransactionSuccessful()
            endTransaction()
        }
    }
}
