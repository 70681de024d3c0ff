/*
 * Turns each PlayQueueIntent into state or effect updates. The queue is read and written through
 * PlayQueueUseCase, and a tapped book is started through the cold-start interactor. Asynchronous
 * calls run through the base class's rx helpers. Their results post a new state built from the
 * latest state, and failures go to onError, which clears the loading flag and emits an error
 * message for the screen.
 */
package com.velvaren.empikapp.view.audiobook.playqueue

import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.DownloadEventsErrorSummaryInteractor
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueIntent
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueViewEffect
import com.velvaren.empikapp.view.audiobook.playqueue.model.PlayQueueViewState
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The play queue: the books that play after the current one, in order. The order is changed by
 * dragging, a book is removed, and a tap plays a book at once.
 */
class PlayQueueViewModel internal constructor(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val playQueueUseCase: PlayQueueUseCase,
    private val coldStartInteractor: AudiobookColdStartInteractor,
    private val connectionQualityManager: ConnectionQualityManager,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val resourceProvider: ResourceProvider,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val audioBookChapterDownloadUseCase: AudioBookChapterDownloadUseCase,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val downloadEventsErrorSummaryInteractor: DownloadEventsErrorSummaryInteractor,
    private val removeBookUseCase: RemoveBookUseCase,
    private val offlineProductsManager: IOfflineProductsManager,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<PlayQueueViewState, PlayQueueViewEffect, PlayQueueIntent>(rxAndroidTransformer, compositeDisposable) {

    override fun createInitialState() = PlayQueueViewState()

    /**
     * A screen start stores the title and then loads the queue; a removal reloads the queue once
     * the use case completes, so the list shown is the one the use case returns.
     */
    override fun reduce(currentState: PlayQueueViewState, intent: PlayQueueIntent) {
        when (intent) {
            is PlayQueueIntent.ScreenStarted -> {
                postState(currentState.copy(currentTitle = intent.currentTitle))
                loadQueue()
            }
            is PlayQueueIntent.OrderChanged -> rxSubscribeCompletable(playQueueUseCase.saveQueue(intent.items), {
                // Reads this.currentState rather than the parameter because the completion arrives
                // later and the parameter may be out of date. The new order is kept only after the
                // save succeeds.
                postState(this.currentState.copy(items = intent.items))
            }, ::onError)
            is PlayQueueIntent.ItemClicked -> playNow(intent.item)
            is PlayQueueIntent.RemoveItemClicked -> rxSubscribeCompletable(playQueueUseCase.removeItem(intent.item.productId), ::loadQueue, ::onError)
            PlayQueueIntent.BackClicked -> postEffectValue(PlayQueueViewEffect.CloseScreen)
        }
    }

    private fun loadQueue() {
        // Each emission replaces the whole list and clears the loading flag.
        rxSubscribeObservable(playQueueUseCase.getPlayQueueItems(), { items ->
            postState(currentState.copy(items = items, isLoading = false))
        }, ::onError)
    }

    /**
     * The tapped book leaves the queue and plays in place of the current one.
     */
    private fun playNow(item: PlayQueueModel) {
        // Loading stays on until the interactor reports a finished event.
        postState(currentState.copy(isLoading = true))
        coldStartInteractor.observeEvents { if (it.isFinished) postState(currentState.copy(isLoading = false)) }
        // Only the fields the queue item carries are passed, with AUDIOBOOK as the single format.
        coldStartInteractor.startColdStart(
            BookModel(
                productId = item.productId,
                cover = item.imageUrl,
                title = item.title,
                formats = listOf(MediaFormat.AUDIOBOOK),
                authors = item.authors
            )
        )
        // Removal starts at once, without waiting for the cold start to finish; on success the
        // queue is reloaded.
        rxSubscribeCompletable(playQueueUseCase.removeItem(item.productId), ::loadQueue, ::onError)
    }

    private fun onError(throwable: Throwable) {
        postState(currentState.copy(isLoading = false))
        // Uses the throwable's message when it has one, otherwise a fallback string resource.
        postEffectValue(PlayQueueViewEffect.ShowError(throwable.message ?: resourceProvider.getString(R.string.h)))
    }

    override fun onCleared() {
        // The interactor is cleared before the base class tears down.
        coldStartInteractor.clear()
        super.onCleared()
    }
}
