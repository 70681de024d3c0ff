/*
 * Reads and changes the user's play queue through PlayQueueStoreManager. Each read or write asks
 * IAppStatusProvider for kids mode at the moment it runs, so kids mode and the normal profile see
 * separate queues. Every write that completes fires PlayQueueNotifier. observeQueueChanges hands
 * that stream to screens so they can reload through getPlayQueueItems.
 */
package com.velvaren.empikapp.ui.audiobook.playqueue

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The play queue of the user; kids mode keeps its own queue.
 */
class PlayQueueUseCase(
    private val playQueueStoreManager: PlayQueueStoreManager,
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
    private val appStatusProvider: IAppStatusProvider,
    private val playQueueNotifier: PlayQueueNotifier
) {
    private fun isKidsMode() = appStatusProvider.isKidsMode()

    fun getPlayQueueItems(): Observable<List<PlayQueueModel>> =
        Observable.fromCallable { playQueueStoreManager.getPlayQueue(isKidsMode()) }

    fun observeQueueChanges(): Observable<Unit> = playQueueNotifier.observe()

    fun isLastBookInQueue(productId: String): Single<Boolean> =
        Single.fromCallable { playQueueStoreManager.getPlayQueue(isKidsMode()).lastOrNull()?.productId.let { it == null || it == productId } }

    fun removeItem(productId: String): Completable = Completable.fromAction {
        // Removal passes no kids mode flag, unlike the other store calls.
        playQueueStoreManager.removeFromQueue(productId)
    }.doOnComplete { playQueueNotifier.notifyQueueChanged() }

    fun clearQueue(): Completable = Completable.fromAction {
        playQueueStoreManager.clearQueue(isKidsMode())
    }.doOnComplete { playQueueNotifier.notifyQueueChanged() }

    /**
     * Stores the queue in the given order.
     */
    fun saveQueue(items: List<PlayQueueModel>): Completable = Completable.fromAction {
        playQueueStoreManager.saveQueue(items, isKidsMode())
    }.doOnComplete { playQueueNotifier.notifyQueueChanged() }
}
