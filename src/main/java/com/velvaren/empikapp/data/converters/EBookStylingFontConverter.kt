/*
 * Stores a reader font as its enum name; a null or unrecognised name reads back as null.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont

internal class EBookStylingFontConverter {
    @TypeConverter
    fun fontToString(font: EBookStylingFont?): String? = font?.name

    @TypeConverter
    fun stringToFont(value: String?): EBookStylingFont? = EBookStylingFont.values().firstOrNull { it.name == value }
}
