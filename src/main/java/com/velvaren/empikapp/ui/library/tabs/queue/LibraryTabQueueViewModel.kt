/*
 * Drives the play queue tab as an MVI view model. reduce maps each intent either to a one-off view
 * effect or to work run through BaseViewModel's Rx helpers, which post a state or effect when it
 * finishes. The queue comes from PlayQueueStoreManager for the current offline mode and is held in
 * state. Download actions look items up in that state by productId, so they do nothing until a
 * queue has loaded. Download events from DownloadManagerNotifier are observed after ScreenStarted
 * and become adapter effects, not state changes.
 */
package com.velvaren.empikapp.ui.library.tabs.queue

import com.velvaren.empikapp.R
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadAborted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadCompleted
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadEvent
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoInternetError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadNoServerConnectionError
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadProgressChanged
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadRemoved
import com.velvaren.empikapp.downloadmanager.notifier.data.DownloadStartedWaiting
import com.velvaren.empikapp.extension.toBookModelFromEntity
import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.playqueue.data.PlayQueueStoreManager
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.toProductId
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The play queue tab: shows the queue, keeps a dragged order, and downloads or removes the files
 * of its audiobooks.
 */
class LibraryTabQueueViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val playQueueStoreManager: PlayQueueStoreManager,
    private val offlineProductsManager: IOfflineProductsManager,
    private val downloadManagerNotifier: DownloadManagerNotifier,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val appStatusProvider: IAppStatusProvider,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<LibraryTabQueueViewState, LibraryTabQueueViewEffect, LibraryTabQueueIntent>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Keeps repeated ScreenStarted intents from subscribing to the notifier more than once; it is
     * never reset.
     */
    private var observingDownloads = false

    override fun createInitialState() = LibraryTabQueueViewState()

    override fun reduce(currentState: LibraryTabQueueViewState, intent: LibraryTabQueueIntent) {
        when (intent) {
            // Starting the screen subscribes to download events and loads the queue;
            // RefreshRequested only reloads.
            LibraryTabQueueIntent.ScreenStarted -> {
                observeDownloads()
                loadQueue()
            }
            LibraryTabQueueIntent.RefreshRequested -> loadQueue()
            is LibraryTabQueueIntent.QueueItemMoved ->
                postEffectValue(LibraryTabQueueViewEffect.MoveQueueItem(intent.fromPosition, intent.toPosition))
            is LibraryTabQueueIntent.QueueItemSelected ->
                postEffectValue(LibraryTabQueueViewEffect.HighlightMovedQueueItem(intent.selectedItemPosition))
            is LibraryTabQueueIntent.QueueItemMoveInteractionFinished -> saveOrder(intent.selectedItemPosition, intent.items)
            is LibraryTabQueueIntent.QueueItemClicked -> postEffectValue(LibraryTabQueueViewEffect.ShowMiniPlayerLoading)
            is LibraryTabQueueIntent.QueueItemLongPressed ->
                postEffectValue(LibraryTabQueueViewEffect.ShowItemBottomSheet(intent.playQueueModel))
            is LibraryTabQueueIntent.RemoveDownloadedItemConfirmed -> removeDownload(intent.productId)
            is LibraryTabQueueIntent.DownloadIconClicked -> onDownloadIconClicked(intent.playQueueModel)
            is LibraryTabQueueIntent.DownloadLabelClicked -> download(intent.playQueueModel.productId)
            is LibraryTabQueueIntent.OnReturnFromDeviceLimitReachedScreen ->
                intent.productId?.let { postEffectValue(LibraryTabQueueViewEffect.ShowDeviceRemovedFromLimit(it)) }
        }
    }

    /**
     * Read on each use, so loading and saving each pick the queue for the offline mode current at
     * that moment.
     */
    private val isOffline get() = appStatusProvider.isOfflineMode()

    private fun loadQueue() {
        // If getPlayQueue returns null, fromCallable completes empty and no state is posted.
        // Otherwise the result replaces the whole state together with the empty-list message.
        rxSubscribeMaybe(Maybe.fromCallable { playQueueStoreManager.getPlayQueue(isOffline) }, { queue ->
            postState(LibraryTabQueueViewState(queue, resourceProvider.getString(R.string.library_queue_empty)))
        })
    }

    /**
     * The rows were already moved one by one through MoveQueueItem effects. This clears the
     * highlight, then stores the final order in state so later productId lookups see it, and only
     * then persists it.
     */
    private fun saveOrder(selectedItemPosition: Int, items: List<PlayQueueModel>) {
        postEffectValue(LibraryTabQueueViewEffect.DeselectQueueItem(selectedItemPosition))
        postState(currentState.copy(queueItems = items))
        rxSubscribeCompletable(Completable.fromAction { playQueueStoreManager.saveQueue(items, isOffline) })
    }

    /**
     * In-progress is checked first, so a partly downloaded item is cancelled rather than offered
     * for removal; an item neither downloading nor offline starts downloading.
     */
    private fun onDownloadIconClicked(model: PlayQueueModel) {
        when {
            offlineProductsManager.isDownloadInProgress(model.productId) -> offlineProductsManager.cancelDownload(model.productId)
            offlineProductsManager.isProductOffline(model.productId) ->
                postEffectValue(LibraryTabQueueViewEffect.ShowRemoveDownloadConfirmationDialog(model.title, model.productId))
            else -> download(model.productId)
        }
    }

    private fun download(productId: String) {
        // An item missing from the current state is ignored silently, e.g. a label click that
        // arrives before the queue has loaded.
        val item = currentState.queueItems.firstOrNull { it.productId == productId } ?: return
        // If the Wi-Fi only rule is broken the user is asked. Confirming saves the setting as
        // false through checkWifi(false) and then downloads. Declining does nothing.
        rxSubscribeMaybe(checkDownloadSettingsUseCase.isWifiCheckViolated(), { violated ->
            if (violated) {
                postEffectValue(
                    LibraryTabQueueViewEffect.ShowTurnOffDownloadWithWifiOnlyDialog(
                        { rxSubscribeMaybe(checkDownloadSettingsUseCase.checkWifi(false), { startDownload(item) }) },
                        {}
                    )
                )
            } else {
                startDownload(item)
            }
        })
    }

    /**
     * The stored book entity for the queue item is converted and handed to the offline manager.
     * Any error in the chain, the lookup included, becomes an error snackbar with the exception's
     * message.
     */
    private fun startDownload(item: PlayQueueModel) {
        rxSubscribeCompletable(
            Maybe.fromCallable { playQueueStoreManager.findBookEntity(item).toBookModelFromEntity() }
                .flatMapCompletable { offlineProductsManager.downloadProduct(it) },
            onError = { postEffectValue(LibraryTabQueueViewEffect.ShowErrorSnackbar(it.message)) }
        )
    }

    /**
     * Only a removal that reports true updates the row; false leaves the list as it is.
     */
    private fun removeDownload(productId: String) {
        rxSubscribeMaybe(offlineProductsManager.removeAudiobook(productId), { removed ->
            if (removed) postEffectValue(LibraryTabQueueViewEffect.SetDownloadRemoved(productId))
        })
    }

    private fun observeDownloads() {
        if (observingDownloads) return
        observingDownloads = true
        rxSubscribeObservable(downloadManagerNotifier.observe(), ::onDownloadEvent)
    }

    /**
     * Maps each notifier event to at most one effect. DownloadError and the no-server-connection
     * error both mark the row with the same general error text. No internet shows a snackbar
     * instead of touching a row.
     */
    private fun onDownloadEvent(event: DownloadEvent) {
        val downloadId = event.productId
        val effect = when (event) {
            is DownloadStartedWaiting -> LibraryTabQueueViewEffect.SetDownloadWaiting(downloadId)
            is DownloadProgressChanged -> LibraryTabQueueViewEffect.UpdateDownloadProgress(downloadId, event.progress)
            is DownloadAborted -> LibraryTabQueueViewEffect.SetDownloadAborted(downloadId)
            is DownloadRemoved -> LibraryTabQueueViewEffect.SetDownloadRemoved(downloadId)
            is DownloadNoInternetError -> LibraryTabQueueViewEffect.ShowNoInternetErrorSnackbar
            is DownloadError, is DownloadNoServerConnectionError ->
                LibraryTabQueueViewEffect.SetDownloadError(downloadId, resourceProvider.getString(R.string.error_handler_general))
            is DownloadCompleted -> currentState.queueItems.firstOrNull { it.productId == downloadId.toProductId() }?.let {
                // The queue is searched with downloadId.toProductId(), while the effect keeps the
                // raw downloadId; when no queued item matches, this branch yields null.
                LibraryTabQueueViewEffect.SetDownloadCompleted(downloadId, it)
            }
        }
        // Null comes only from an unmatched completed download, and then nothing is posted.
        effect?.let(::postEffectValue)
    }
}
