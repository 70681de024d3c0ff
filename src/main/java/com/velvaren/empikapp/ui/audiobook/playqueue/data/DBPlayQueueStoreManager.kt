/*
 * Saves and reads the audiobook play queue and its books through the database's play-queue and
 * book DAOs. Most calls pass the user id that UserSession returns at call time, so each row is
 * tied to a user. Save, clear, read and update calls also pass an offline flag.
 */
package com.velvaren.empikapp.ui.audiobook.playqueue.data

import com.velvaren.empikapp.data.AppDatabase
import com.velvaren.empikapp.model.common.BookEntity
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueEntity
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.model.common.UserSession

class DBPlayQueueStoreManager(
    appDatabase: AppDatabase,
    private val userSession: UserSession
) : PlayQueueStoreManager {
    private val playQueueDao = appDatabase.playQueueDao()
    private val bookDao = appDatabase.bookDao()
    /**
     * The id is read again on every call rather than kept in a field, so each DAO call uses
     * whatever id the session returns at that moment.
     */
    private fun currentUserId(): String = userSession.getUserId()

    /**
     * The !! throws a NullPointerException when the DAO finds no book for this product and user.
     */
    override fun findBookEntity(playQueueModel: PlayQueueModel): BookEntity =
        bookDao.getBook(playQueueModel.productId, currentUserId())!!

    override fun removeFromQueue(productId: String) =
        playQueueDao.deletePlayQueue(productId, currentUserId())

    /**
     * The queue for this offline flag is cleared first, then each item is written one at a time
     * with the current user and the flag; an empty list results in only the clear.
     */
    override fun saveQueue(queueItems: List<PlayQueueModel>, isOffline: Boolean) =
        clearQueue(isOffline).also {
            queueItems.map { PlayQueueEntity.fromPlayQueueModel(it, currentUserId(), isOffline) }.forEach(playQueueDao::savePlayQueue)
        }

    override fun clearQueue(isOffline: Boolean) {
        playQueueDao.updatePlayQueueState(currentUserId(), isOffline)
    }

    /**
     * A null result from the DAO becomes an empty list, and each model gets only title, productId,
     * authors and imageUrl.
     */
    override fun getPlayQueue(isOffline: Boolean): List<PlayQueueModel> =
        playQueueDao.getPlayQueue(currentUserId(), isOffline).orEmpty().map { PlayQueueModel(it.title, it.productId, it.authors, it.imageUrl) }

    override fun updateQueueItem(productId: String, isOffline: Boolean) =
        playQueueDao.updatePlayQueueItem(productId, currentUserId(), isOffline)

    override fun addBookToQueue(bookModel: BookModel, isOffline: Boolean) =
        saveBookToQueue(BookEntity(bookModel, currentUserId()), isOffline)

    /**
     * The book row is saved before the queue row that is built from it.
     */
    fun saveBookToQueue(bookEntity: BookEntity, isOffline: Boolean) {
        bookDao.saveBook(bookEntity)
        playQueueDao.savePlayQueue(PlayQueueEntity.fromBookEntity(bookEntity, isOffline))
    }
}
