/*
 * Writes a search context as its enum name; null stays null.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.enums.SearchContext

class SearchContextConverter {
    @TypeConverter
    fun convertToString(searchContext: SearchContext?): String? = searchContext?.name
}
