package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.enums.MediaFormat

/**
 * A media format stored by name; an unknown name reads as UNKNOWN. a and b are the names
 * BookmarksDao_Impl calls.
 */
class MediaFormatConverter {
    @TypeConverter
    fun mediaFormatToString(format: MediaFormat?): String? = format?.name

    @TypeConverter
    fun fromDatabaseValue(value: String?): MediaFormat =
        MediaFormat.values().firstOrNull { it.name == value } ?: MediaFormat.UNKNOWN

    fun toDatabaseValue(format: MediaFormat?): String? = mediaFormatToString(format)

    fun a(value: String?): MediaFormat = fromDatabaseValue(value)

    fun b(format: MediaFormat?): String? = mediaFormatToString(format)
}
