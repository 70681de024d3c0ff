/*
 * Stores a purchase type by its enum name; null or an unrecognised name reads back as null, and
 * convertToPurchase does the same read.
 */
package com.velvaren.empikapp.data.converters

import androidx.room.TypeConverter
import com.velvaren.empikapp.enums.Purchase

class PurchaseConverter {
    @TypeConverter
    fun purchaseToString(purchase: Purchase?): String? = purchase?.name

    @TypeConverter
    fun stringToPurchase(value: String?): Purchase? = Purchase.values().firstOrNull { it.name == value }

    fun convertToPurchase(value: String?): Purchase? = stringToPurchase(value)
}
