package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A list of ids stored as a JSON array. The method names are the ones CategoryEnterDao_Impl calls.
 */
class LongListConverter {
    private val gson = Gson()
    private val type = object : TypeToken<List<Long>>() {}.type

    @TypeConverter
    fun a(list: List<Long>): String = gson.toJson(list)

    @TypeConverter
    fun b(value: String?): List<Long> = value?.let { gson.fromJson<List<Long>>(it, type) }.orEmpty()
}
