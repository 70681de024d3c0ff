/*
 * Stores a subscription type by its enum name and reads the text back through
 * SubscriptionType.fromString, null included.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.subscription.domain.enums.SubscriptionType

class SubscriptionTypeConverter {
    @TypeConverter
    fun toDatabaseValue(type: SubscriptionType?): String? = type?.name

    @TypeConverter
    fun fromDatabaseValue(value: String?): SubscriptionType = SubscriptionType.fromString(value)
}
