package com.norlenex.contestvoting.data.db

import androidx.room.Entity

/**
 * A vote this device sent: the product id, its category and whether a description went with it.
 */
@Entity(tableName = "contestVote", primaryKeys = ["id", "categoryTitle"])
data class ContestVoteEntity(
    val id: String,
    val categoryTitle: String,
    val isVoteDescriptionSent: Boolean,
) {
    /**
     * These are the same values under domain names and add no data.
     */
    val productId: String get() = id

    val categoryName: String get() = categoryTitle

    val hasDescription: Boolean get() = isVoteDescriptionSent
}
