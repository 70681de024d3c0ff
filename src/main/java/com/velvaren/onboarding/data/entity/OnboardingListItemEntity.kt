/*
 * Maps one row of the Room table "list_item_entity", which holds a type string and its value.
 */
package com.velvaren.onboarding.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "list_item_entity")
data class OnboardingListItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val listItemId: Int,
    val type: String,
    val value: String
) {
    /**
     * Passes 0 for id so Room generates the key on insert, and 0 for listItemId.
     */
    constructor(type: String, value: String) : this(0, 0, type, value)

    val listType: String get() = type

    companion object
}
