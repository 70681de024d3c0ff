/*
 * Drives a library screen for a connected e-reader. It loads a library page, the remaining
 * transfer limit and the sync status together, and marks the books already present in the device's
 * downloads folder. It lets the user check books within two limits and copies either the checked
 * books (send) or the device's registered books (sync) into that folder. Intents arrive in
 * handleIntent and are routed to handlers that post a new state or one-off effects. Both send and
 * sync go through runDownloadProcess, which fetches each book, writes it to a local file, copies
 * it into the DocumentFile, confirms it with the server and then splits the results into succeeded
 * and failed books.
 */
package com.velvaren.norlenex.kindle.library

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.rx.zipResultToTriple
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kindle.data.model.KindleDownloadModel
import com.velvaren.norlenex.kindle.data.model.KindleSyncCheckModel
import com.velvaren.norlenex.kindle.data.model.KindleTransferLimitModel
import com.velvaren.norlenex.kindle.library.model.DownloadType
import com.velvaren.norlenex.kindle.library.model.KindleBookListItem
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryIntent
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryViewEffect
import com.velvaren.norlenex.kindle.library.model.KindleConnectLibraryViewState
import com.velvaren.norlenex.kindle.library.model.KindleDownloadResult
import com.velvaren.norlenex.kindle.usecase.GetCurrentUsbDeviceUseCase
import com.velvaren.norlenex.kindle.usecase.GetKindleConnectUseCase
import com.velvaren.norlenex.kindle.usecase.GetKindleDataUseCase
import com.velvaren.norlenex.kindle.utils.Files
import com.velvaren.norlenex.kindle.utils.IKindleConnector
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.ResponseBody
import java.io.File

class KindleConnectLibraryViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val kindleConnector: IKindleConnector,
    private val getCurrentUsbDeviceUseCase: GetCurrentUsbDeviceUseCase,
    private val getKindleConnectUseCase: GetKindleConnectUseCase,
    private val getKindleDataUseCase: GetKindleDataUseCase,
    private val analyticsHelper: AnalyticsHelper,
) :
    BaseViewModel<KindleConnectLibraryViewState, KindleConnectLibraryViewEffect, KindleConnectLibraryIntent>(
        rxAndroidTransformer,
        compositeDisposable,
    ) {

    /**
     * Set by onSendClicked and onSyncClicked to the subscription of their download chain; a later
     * click replaces the stored reference.
     */
    private var pendingDisposable: Disposable? = null

    /**
     * Built once, so createInitialState returns the same instance on every call.
     */
    private val initialState = KindleConnectLibraryViewState()

    override fun createInitialState(): KindleConnectLibraryViewState = initialState

    override fun handleIntent(oldState: KindleConnectLibraryViewState, intent: KindleConnectLibraryIntent) {
        // Back press and reconnect only post effects, and a sync retry runs the same path as a
        // first sync.
        when (intent) {
            is KindleConnectLibraryIntent.OnScreenStarted -> onScreenStarted(intent, oldState)
            is KindleConnectLibraryIntent.OnBackPressed -> postEffectValue(
                KindleConnectLibraryViewEffect.CloseScreen(kindleConnector.createLaunchIntent(intent.context)),
            )

            is KindleConnectLibraryIntent.OnLastItemVisible -> onLastItemVisible(oldState, intent.context)
            is KindleConnectLibraryIntent.OnFilterChanged -> onFilterChanged(oldState, intent)
            is KindleConnectLibraryIntent.OnItemChecked -> onItemChecked(intent.item, oldState)
            is KindleConnectLibraryIntent.OnSendClicked -> onSendClicked(intent, oldState)
            is KindleConnectLibraryIntent.OnSyncClicked -> onSyncClicked(intent.context)
            is KindleConnectLibraryIntent.OnPullToRefresh -> onPullToRefresh(oldState, intent.context)
            is KindleConnectLibraryIntent.OnSyncRetryClicked -> onSyncClicked(intent.context)
            // Matched by equality rather than by type, since this intent is a single object.
            KindleConnectLibraryIntent.OnReconnectWithKindleClicked ->
                postEffectValue(KindleConnectLibraryViewEffect.ClearPersistedPathsAndGoToStep1)
        }
    }

    private fun onPullToRefresh(state: KindleConnectLibraryViewState, context: Context) {
        reloadLibrary(state, context)
    }

    private fun onLastItemVisible(
        state: KindleConnectLibraryViewState,
        context: Context
    ) { }

    private fun onItemChecked(
        item: KindleBookListItem,
        state: KindleConnectLibraryViewState
    ) {
        // Only the item whose bookModel equals the tapped one flips, and only if it is not already
        // downloaded. A downloaded book can never become checked.
        val newListItems = state.listItems.map {
            if (it.bookModel == item.bookModel && !it.isDownloaded) it.copy(isChecked = !it.isChecked) else it
        }

        // Checked books that still need a transfer must fit into the remaining transfer limit
        val sendBooksCount = newListItems.count { it.isChecked && it.bookModel.availableToDownload }

        // The toggle is dropped and no state is posted when it would exceed the limit. Example:
        // transferLeft = 2 and two transferable books are checked; checking a third gives 3 > 2,
        // so the tap is ignored.
        if (sendBooksCount > state.transferLeft) {
            return
        }

        // The count already includes the new toggle, so reaching the constant is rejected. With 9
        // books checked, checking a 10th gives 10 >= 10 and the tap is ignored.
        if (newListItems.isNotEmpty() && newListItems.count { it.isChecked } >= KINDLE_ALLOWED_ITEMS_COUNT) {
            return
        }

        postState(state.copy(listItems = newListItems))
    }

    private fun onFilterChanged(
        state: KindleConnectLibraryViewState,
        intent: KindleConnectLibraryIntent.OnFilterChanged
    ) {
        // first throws if no chip is checked, so the state must always hold exactly one checked
        // chip.
        val currentChecked = state.chips.first { it.isChecked }
        if (currentChecked == intent.chip) {
            return
        }

        // Chips are compared by data equality, including isChecked. The tapped, unchecked chip
        // becomes the only checked one and every other chip is cleared.
        val chips = state.chips.map {
            it.copy(isChecked = (it == intent.chip) && !intent.chip.isChecked)
        }

        // Switching the filter resets every selection before the list scrolls back to the top.
        val listItems = state.listItems
            .map { it.copy(isChecked = false) }

        postState(
            state.copy(
                listItems = listItems,
                chips = chips
            )
        )

        postEffectValue(
            KindleConnectLibraryViewEffect.ScrollToFirstItem
        )
    }

    private fun onScreenStarted(
        screenStarted: KindleConnectLibraryIntent.OnScreenStarted,
        state: KindleConnectLibraryViewState
    ) {
        // The reload starts first. The consumption report is sent only when a downloads folder is
        // found, and its result is not used here.
        reloadLibrary(state, screenStarted.context)
        val documentsFile = getCurrentUsbDeviceUseCase.getDownloadsDocument(screenStarted.context)
        if (documentsFile != null) {
            getKindleDataUseCase.sendConsumptionAndDeletedProducts(documentsFile).rxSubscribeMaybe()
        }
        analyticsHelper.trackKindleLibraryScreenStarted()
    }

    private fun reloadLibrary(
        state: KindleConnectLibraryViewState,
        context: Context
    ) {
        // Posted before any request, so the screen shows an empty, loading list. limit is reset to
        // 0, and fetchLibraryItems passes that value to getLibraryPage on every reload.
        val startingState = state.copy(
            listItems = emptyList(),
            isLoading = true,
            limit = 0,
        )

        postState(
            startingState
        )

        val itemsSingle = fetchLibraryItems(
            startingState
        )

        val limitSingle = fetchTransferLimit()
        val syncSingle = fetchSyncStatus()

        // onSuccess runs only when all three sources emit a value; if any of them completes empty,
        // no success is posted. The new state is copied from startingState, so chip changes made
        // while loading are overwritten.
        Maybe.zip(
            itemsSingle,
            limitSingle,
            syncSingle,
            { items, limit, sync -> Triple(items, limit, sync) }
        ).rxSubscribeMaybe(
            onSuccess = { (items, limit, sync) ->
                val listWithDownloadState = mapListWithDownloadState(items, context)

                postState(
                    startingState.copy(
                        isLoading = false,
                        listItems = listWithDownloadState,
                        transferLeft = limit.transferLimitLeft,
                        daysUntilSync = sync.daysUntilNextSync,
                        endPeriod = sync.currentBillingPeriodEnd
                    )
                )
            }
        )
    }

    /**
     * A book counts as downloaded when its productId appears exactly in the file-name list. For
     * example, if "123" is in the list, the item with productId "123" is marked downloaded.
     */
    private fun mapListWithDownloadState(
        currentList: List<KindleBookListItem>,
        context: Context
    ): List<KindleBookListItem> {
        val downloadedPaths = loadDownloadedPaths(context)

        return currentList.map { item ->
            item.copy(isDownloaded = downloadedPaths.contains(item.bookModel.productId))
        }
    }

    private fun loadDownloadedPaths(context: Context): List<String> {
        // Without a downloads document this returns an empty list, so every item shows as not
        // downloaded.
        return getCurrentUsbDeviceUseCase.getDownloadsDocument(context)
            ?.let { getKindleDataUseCase.getKindleFileNames(it) }
            ?: emptyList()
    }

    private fun fetchLibraryItems(
        state: KindleConnectLibraryViewState
    ): Maybe<List<KindleBookListItem>> =
        getKindleConnectUseCase.getLibraryPage(state.limit)

    private fun fetchTransferLimit(): Maybe<KindleTransferLimitModel> =
        getKindleConnectUseCase.getCurrentDeviceInfo()

    private fun fetchSyncStatus(): Maybe<KindleSyncCheckModel> =
        getKindleConnectUseCase.getSyncStatus()

    private fun onSendClicked(
        intent: KindleConnectLibraryIntent.OnSendClicked,
        state: KindleConnectLibraryViewState
    ) {
        // When no downloads folder is found, the device URI is reported and the method returns
        // before the progress dialog is shown.
        val documentsFile =
            getCurrentUsbDeviceUseCase.getDownloadsDocument(intent.context) ?: run {
                postEffectValue(
                    KindleConnectLibraryViewEffect.ShowSendKindleDirectoryNotFound(
                        getCurrentUsbDeviceUseCase.getDeviceUri()
                    )
                )
                return
            }

        postEffectValue(KindleConnectLibraryViewEffect.ShowDownloadingDialog)

        val context = intent.context

        // Only the checked ids are downloaded, but titles for every listed item are passed along
        // with them.
        pendingDisposable = runDownloadProcess(
            context = context,
            ids = state.listItems.filter { it.isChecked }.map { it.bookModel.productId },
            downloads = documentsFile,
            downloadType = DownloadType.SEND,
            titlesMap = state.listItems.associate { it.bookModel.productId to it.bookModel.title },
        ).rxSubscribeMaybeDisposable(
            { result ->
                if (result.failedBooks.isNotEmpty()) {
                    postEffectValue(KindleConnectLibraryViewEffect.GoToDownloadFailed(result.failedTitles))
                } else {
                    postEffectValue(KindleConnectLibraryViewEffect.GoToDownloadSucceeded)
                }
                // The reload uses the state captured at click time and refreshes the list, the
                // transfer limit and the sync data. The error branch below shows a failure with no
                // titles and does not reload.
                reloadLibrary(
                    state,
                    intent.context
                )
            },
            {
                postEffectValue(
                    KindleConnectLibraryViewEffect.GoToDownloadFailed(
                        emptyList()
                    )
                )
            },
        )
    }

    /**
     * Starts from a result that carries the type, ids and titles, then fills in the succeeded and
     * failed product models. Only SYNC adds a server confirmation of the device settings.
     */
    private fun runDownloadProcess(
        context: Context,
        ids: List<String>,
        downloads: DocumentFile,
        downloadType: DownloadType,
        titlesMap: Map<String, String> = emptyMap(),
    ): Maybe<KindleDownloadResult> =
        Maybe.just(
            KindleDownloadResult(
                type = downloadType,
                productIds = ids,
                productIdsToTitles = titlesMap,
            ),
        ).flatMap { result ->
            downloadBooks(context, ids, downloads).map { (succeeded, failed) ->
                result.copy(
                    succeededBooks = succeeded.map { it.first },
                    failedBooks = failed.map { it.first },
                )
            }
        }.flatMap { result ->
            if (downloadType == DownloadType.SYNC) {
                // If any book failed, confirmSyncDownloads yields an empty optional, so
                // syncConfirmed becomes false. A null success flag also maps to false.
                confirmSyncDownloads(result.failedBooks).map { syncConfirmed ->
                    result.copy(syncConfirmed = syncConfirmed.data ?: false)
                }
            } else {
                Maybe.just(result)
            }
        }

    /**
     * Waits for every per-book result, then partitions them by their Boolean flag. Example: if a
     * succeeds, b fails and c's chain completes empty, the result is succeeded [a] and failed [b];
     * c appears in neither list. An error that escapes any per-book chain fails the whole Maybe.
     */
    private fun downloadBooks(
        context: Context,
        ids: List<String>,
        downloads: DocumentFile,
    ): Maybe<Pair<List<Pair<KindleDownloadModel, Boolean>>, List<Pair<KindleDownloadModel, Boolean>>>> =
        ids.downloadBooksAndSave(downloads, context)
            .collect({ ArrayList<Pair<KindleDownloadModel, Boolean>>() }, { acc, value -> acc.add(value) })
            .map { items ->
                val succeeded = ArrayList<Pair<KindleDownloadModel, Boolean>>()
                val failed = ArrayList<Pair<KindleDownloadModel, Boolean>>()

                items.forEach { item ->
                    if (item.second) {
                        succeeded.add(item)
                    } else {
                        failed.add(item)
                    }
                }

                Pair(succeeded.toList(), failed.toList())
            }.toMaybe()

    private fun List<String>.downloadBooksAndSave(
        destination: DocumentFile,
        context: Context
    ): Observable<Pair<KindleDownloadModel, Boolean>> {
        // flatMap merges the per-id chains, so results may arrive in completion order rather than
        // in the order of the ids.
        return Observable.fromIterable(this).flatMap { id ->
            downloadBook(id)
                .flatMap { saveDownloadedBook(destination, it.data!!.first, it.data!!.second, context) }
                .flatMap { confirmDownload(it) }
                .toObservable()
        }
    }

    private fun downloadBook(id: String): Maybe<RxOptional<Pair<KindleDownloadModel, ResponseBody?>>> =
        run {
            // A failed file request becomes a null body, so that book is later reported as failed
            // instead of ending the batch. A failure in getProductDetails is not caught here.
            getKindleConnectUseCase.getProductDetails(id).flatMap { downloadModel ->
                getKindleConnectUseCase.getProductByUrl(downloadModel.downloadLink)
                    .map { response ->
                        RxOptional(Pair(downloadModel, response))
                    }.onErrorResumeNext { Maybe.just(RxOptional(Pair(downloadModel, null))) }
            }
        }

    private fun saveDownloadedBook(
        parent: DocumentFile,
        item: KindleDownloadModel,
        body: ResponseBody?,
        context: Context,
    ): Maybe<Pair<KindleDownloadModel, Boolean>> =
        Maybe.fromCallable { downloadAndWriteBook(body, item, parent, context) }

    private fun downloadAndWriteBook(
        body: ResponseBody?,
        downloadModel: KindleDownloadModel,
        documentFile: DocumentFile,
        context: Context,
    ): Pair<KindleDownloadModel, Boolean> =
        body?.let {
            try {
                // The temp file is named productId.lowercased format, so productId "A1" with
                // fileFormat "EPUB" gives "A1.epub" in kindleConnector.file.
                val directory = kindleConnector.file
                val fileName = downloadModel.productId
                val fileExtension = downloadModel.fileFormat.lowercase()
                val actualFileName = "$fileName.$fileExtension"
                val newBook = File(directory, actualFileName)
                Files.writeStreamToFile(it.byteStream(), newBook)
                val newFile: DocumentFile? = Files.findOrCreateFile(documentFile, newBook)
                // This stays -1 when the copy is skipped because the temp file is missing or empty
                // or no document could be found or created; the size check below then fails.
                var fileSize: Long = -1
                if (newBook.exists() && newBook.length() > 0 && newFile != null) {
                    fileSize = Files.copyFileToDocument(
                        newFile,
                        context,
                        newBook,
                    )
                }
                // deleteOnExit is only a fallback. The explicit delete below runs after
                // newBook.length() has been read for the comparison; deleting earlier would make
                // the length 0.
                newBook.deleteOnExit()
                logInfo("downloaded file cache size: ${newBook.length()}")
                logInfo("downloaded file saved size: $fileSize")

                // A document that received no bytes is removed so it does not linger as an empty
                // file.
                if (fileSize <= 0) {
                    newFile?.delete()
                }

                // The book succeeds only when the bytes copied equal the temp file length. For
                // example, 5000 cached and 5000 saved gives true, while a 0-byte copy gives false.
                Pair(downloadModel, newBook.length() == fileSize).also {
                    newBook.delete()
                }
            } catch (e: Exception) {
                // Any exception marks only this book as failed and keeps the stream alive. A null
                // body gives the same result.
                e.printStackTrace()

                Pair(downloadModel, false)
            }
        } ?: Pair(downloadModel, false)

    private fun confirmDownload(pair: Pair<KindleDownloadModel, Boolean>): Maybe<Pair<KindleDownloadModel, Boolean>> =
        if (pair.second) {
            // Only successful saves are reported to the server. If getProduct completes empty, the
            // pair is dropped; failed pairs pass through unchanged.
            getKindleConnectUseCase.getProduct(pair.first.productId).map { pair }
        } else {
            Maybe.just(pair)
        }

    private fun confirmSyncDownloads(failedBooks: List<KindleDownloadModel>): Maybe<RxOptional<Boolean?>> =
        if (failedBooks.map { it.productId }.isEmpty()) {
            // Device settings are confirmed only when no book failed; otherwise the result is an
            // empty optional.
            getKindleConnectUseCase.getDeviceSettings().map {
                RxOptional(it.success)
            }
        } else {
            Maybe.just(
                RxOptional(null),
            )
        }

    private fun onSyncClicked(context: Context) {
        val documents =
            getCurrentUsbDeviceUseCase.getDownloadsDocument(context)
                ?: run {
                    postEffectValue(
                        KindleConnectLibraryViewEffect.ShowSyncKindleDirectoryNotFound(
                            getCurrentUsbDeviceUseCase.getDeviceUri()
                        )
                    )
                    return
                }

        postEffectValue(KindleConnectLibraryViewEffect.ShowSyncingDialog)

        // The ids come from the device registration and every one of them is downloaded, with no
        // title map. Unlike send, a successful sync does not reload the library.
        pendingDisposable = getKindleConnectUseCase.getDeviceRegistration()
            .map { books -> books.map { it.productId } }
            .flatMap { ids ->
                runDownloadProcess(
                    context = context,
                    ids = ids,
                    downloads = documents,
                    downloadType = DownloadType.SYNC,
                )
            }.rxSubscribeMaybeDisposable(
                { result ->
                    if (result.syncConfirmed) {
                        postEffectValue(KindleConnectLibraryViewEffect.ShowSyncSucceeded)
                    } else {
                        postEffectValue(KindleConnectLibraryViewEffect.ShowSyncFailed)
                    }
                },
                {
                    it.printStackTrace()
                    postEffectValue(KindleConnectLibraryViewEffect.ShowSyncFailed)
                },
            )
    }

    companion object {
        /**
         * Because onItemChecked rejects reaching this count, at most 9 books can be checked at
         * once.
         */
        private const val KINDLE_ALLOWED_ITEMS_COUNT = 10
    }
}
