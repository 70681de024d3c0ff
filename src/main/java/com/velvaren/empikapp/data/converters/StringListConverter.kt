package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A list of strings is stored as a JSON array; the several names are the ones the DAOs call.
 */
class StringListConverter {
    private val gson = Gson()
    /**
     * The TypeToken gives Gson the element type lost to erasure.
     */
    private val type = object : TypeToken<List<String>>() {}.type

    @TypeConverter
    fun listToString(list: List<String>?): String? = list?.let { gson.toJson(it) }

    /**
     * Null stays null. The JSON text "null" also reads as null.
     */
    @TypeConverter
    fun stringToList(value: String?): List<String>? = value?.let { gson.fromJson(it, type) }

    fun stringListToString(list: List<String>?): String? = listToString(list)

    fun stringToStringList(value: String?): List<String>? = stringToList(value)

    fun convertToList(value: String?): List<String>? = stringToList(value)
}
