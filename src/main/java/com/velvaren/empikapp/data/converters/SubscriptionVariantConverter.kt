/*
 * Stores a subscription variant by its enum name and reads the text back through
 * SubscriptionVariant.from, null included.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant

class SubscriptionVariantConverter {
    @TypeConverter
    fun toDatabaseValue(variant: SubscriptionVariant?): String? = variant?.name

    @TypeConverter
    fun fromDatabaseValue(value: String?): SubscriptionVariant = SubscriptionVariant.from(value)
}
