/*
 * Stores a sub-variant by its enum name alone; on read no variant is stored, so from receives
 * SubscriptionVariant.UNKNOWN together with the name.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant

class SubscriptionSubVariantConverter {
    @TypeConverter
    fun toDatabaseValue(subVariant: SubscriptionSubVariant?): String? = subVariant?.name

    @TypeConverter
    fun fromDatabaseValue(value: String?): SubscriptionSubVariant? =
        SubscriptionSubVariant.from(SubscriptionVariant.UNKNOWN, value)
}
