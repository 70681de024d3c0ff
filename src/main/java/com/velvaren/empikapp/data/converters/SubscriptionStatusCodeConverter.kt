/*
 * Stores a subscription status by its enum name; reading null or an unrecognised name gives
 * INACTIVE, so a null that was written comes back as INACTIVE.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode

class SubscriptionStatusCodeConverter {
    @TypeConverter
    fun toDatabaseValue(statusCode: SubscriptionStatusCode?): String? = statusCode?.name

    @TypeConverter
    fun fromDatabaseValue(value: String?): SubscriptionStatusCode =
        SubscriptionStatusCode.values().firstOrNull { it.name == value } ?: SubscriptionStatusCode.INACTIVE
}
