/*
 * Lets Room store a list of subscription availabilities as one JSON text column and read it back.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.model.common.DatabaseAllSubscriptionAvailability
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The subscriptions a stored book is available in, kept as JSON.
 */
class DatabaseAllSubscriptionAvailabilityConverter {
    private val gson = Gson()
    /**
     * The TypeToken keeps the element type that erasure drops, so Gson builds
     * DatabaseAllSubscriptionAvailability items rather than maps.
     */
    private val type = object : TypeToken<List<DatabaseAllSubscriptionAvailability>>() {}.type

    @TypeConverter
    fun availabilitiesToString(list: List<DatabaseAllSubscriptionAvailability>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToAvailabilities(value: String?): List<DatabaseAllSubscriptionAvailability>? =
        value?.let { gson.fromJson(it, type) }

    /**
     * Same as stringToAvailabilities; null stays null in both directions.
     */
    fun convertToAvailabilities(value: String?): List<DatabaseAllSubscriptionAvailability>? = stringToAvailabilities(value)
}
