/*
 * Room rows of a user's play queue, built from a queue model or a stored book; with the kids-mode
 * flag in the key, one product can sit in both queues.
 */
package com.velvaren.empikapp.model.common

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * One audiobook in a user's play queue; the kids-mode queue is kept apart.
 */
@Entity(tableName = "playQueue", primaryKeys = ["productId", "userId", "addedInKidsMode"])
data class PlayQueueEntity(
    val title: String,
    val productId: String,
    val authors: List<String>?,
    val imageUrl: String?,
    @ColumnInfo(defaultValue = "0") val addedInKidsMode: Boolean,
    override var userId: String,
) : BaseUserEntity() {
    companion object {
        fun fromPlayQueueModel(model: PlayQueueModel, userId: String, addedInKidsMode: Boolean) =
            PlayQueueEntity(model.title, model.productId, model.authors, model.imageUrl, addedInKidsMode, userId)

        /**
         * The user id comes from the book; a missing title is stored as an empty string.
         */
        fun fromBookEntity(book: BookEntity, addedInKidsMode: Boolean) =
            PlayQueueEntity(book.title.orEmpty(), book.productId, book.authors, book.cover, addedInKidsMode, book.userId)
    }
}
