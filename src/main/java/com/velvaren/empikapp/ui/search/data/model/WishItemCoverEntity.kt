package com.velvaren.empikapp.ui.search.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The cover shown for a user list.
 */
@Entity(tableName = "wish_item_covers")
data class WishItemCoverEntity(
    @PrimaryKey val listId: String,
    val coverUrl: String?,
)
