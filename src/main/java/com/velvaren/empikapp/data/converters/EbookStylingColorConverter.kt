/*
 * Stores a reader colour as its enum name; a null or unrecognised stored name reads back as null.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor

internal class EbookStylingColorConverter {
    @TypeConverter
    fun colorToString(color: EBookStylingColor?): String? = color?.name

    @TypeConverter
    fun stringToColor(value: String?): EBookStylingColor? = EBookStylingColor.values().firstOrNull { it.name == value }
}
