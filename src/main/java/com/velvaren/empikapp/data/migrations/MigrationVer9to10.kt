/*
 * Rewrites each audiobook_speed row in place, turning its speed from a named constant into decimal
 * text. Rows are read through a cursor, and each one is updated by matching its productId and
 * userId.
 */
package com.velvaren.empikapp.data.migrations

import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationVer9to10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        convertAudiobookSpeeds(database)
    }

    private fun convertAudiobookSpeeds(database: SupportSQLiteDatabase) {
        val audiobooksSpeedCursor: Cursor = database.query("SELECT * FROM audiobook_speed", arrayOf())

        val bookIdColName = audiobooksSpeedCursor.getColumnIndex("productId")
        val userIdColName = audiobooksSpeedCursor.getColumnIndex("userId")
        val speedColName = audiobooksSpeedCursor.getColumnIndex("speed")

        while (audiobooksSpeedCursor.moveToNext()) {
            val bookId = audiobooksSpeedCursor.getString(bookIdColName)
            val userId = audiobooksSpeedCursor.getString(userIdColName)
            val speedRaw = audiobooksSpeedCursor.getString(speedColName)

            // The four listed names map to their numbers. Every other value, including a null or
            // an unknown name, falls back to 1.0.
            val speed: Float = when (speedRaw) {
                "SPEED_1_5" -> 1.5f
                "SPEED_2_0" -> 2.0f
                "SPEED_1_25" -> 1.25f
                "SPEED_1_75" -> 1.75f
                else -> 1.0f
            }

            // toString stores the speed as text, so 1.5f is written as "1.5" and 2.0f as "2.0".
            database.execSQL(
                "UPDATE audiobook_speed SET speed=? WHERE productId=? AND userId=?",
                arrayOf(speed.toString(), bookId, userId)
            )
        }

        audiobooksSpeedCursor.close()
    }
}
