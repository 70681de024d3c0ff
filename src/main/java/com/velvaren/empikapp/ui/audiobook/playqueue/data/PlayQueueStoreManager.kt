/*
 * Lists the storage operations for the audiobook play queue: saving, clearing, reading and
 * updating items, removing one by product id, and adding a book. Most methods take an isOffline
 * flag, so callers state it on every save, clear, read or update.
 */
package com.velvaren.empikapp.ui.audiobook.playqueue.data

import com.velvaren.empikapp.model.common.BookEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueModel

interface PlayQueueStoreManager {
    // ---------------------------- Inserts & Updates ----------------------------
    fun saveQueue(queueItems: List<PlayQueueModel>, isOffline: Boolean)
    fun clearQueue(isOffline: Boolean)

    // ---------------------------- Selects ----------------------------
    fun getPlayQueue(isOffline: Boolean): List<PlayQueueModel>
    /**
     * The return type is non-null, so an implementation must either find the book or throw.
     */
    fun findBookEntity(playQueueModel: PlayQueueModel): BookEntity

    // ---------------------------- Updates ----------------------------
    fun updateQueueItem(productId: String, isOffline: Boolean)

    // ---------------------------- Deletes ----------------------------
    fun removeFromQueue(productId: String)

    fun addBookToQueue(bookModel: BookModel, isOffline: Boolean)
}
