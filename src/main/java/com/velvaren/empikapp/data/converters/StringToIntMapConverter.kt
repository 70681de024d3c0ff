package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A map of names to numbers (anchor or quote to page) stored as a JSON object.
 */
class StringToIntMapConverter {
    private val gson = Gson()
    /**
     * With Map<String, Int> as the TypeToken, Gson yields Int values instead of Doubles.
     */
    private val type = object : TypeToken<Map<String, Int>>() {}.type

    @TypeConverter
    fun mapToString(map: Map<String, Int>?): String? = map?.let { gson.toJson(it) }

    /**
     * Null stays null here. The b variant below turns null into an empty map.
     */
    @TypeConverter
    fun stringToMap(value: String?): Map<String, Int>? = value?.let { gson.fromJson(it, type) }

    /**
     * The name SqlHelper calls.
     */
    fun b(value: String?): Map<String, Int> = stringToMap(value).orEmpty()
}
