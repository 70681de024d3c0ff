/*
 * Lets Room store a list of media formats as their enum names joined by commas, and split them
 * back into a list.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.enums.MediaFormat

/**
 * Media formats stored as their names joined by commas.
 */
object MediaFormatListConverter {
    private const val SEPARATOR = ","

    @JvmStatic
    @TypeConverter
    fun formatsToString(formats: List<MediaFormat>?): String =
        formats.orEmpty().joinToString(SEPARATOR) { it.name }

    /**
     * Splitting "" yields one empty piece, which the filter drops, so a null or empty column reads
     * as an empty list; an unknown name becomes UNKNOWN.
     */
    @JvmStatic
    @TypeConverter
    fun stringToFormats(value: String?): List<MediaFormat> =
        value.orEmpty().split(SEPARATOR).filter { it.isNotEmpty() }.map { name ->
            MediaFormat.values().firstOrNull { it.name == name } ?: MediaFormat.UNKNOWN
        }

    @JvmStatic
    fun convertToFormats(value: String?): List<MediaFormat> = stringToFormats(value)
}
