/*
 * Supplies the car media browser with its root folders and their children, drawing on the
 * recently-read, library and play-queue use cases through Rx. Each loading method hands the built
 * items to a callback. It returns whether that callback already ran synchronously; if not, the
 * items arrive later from a subscription. All subscriptions share one CompositeDisposable, which
 * disposeAll clears. initLoginState feeds stored token data into LoginState, which decides whether
 * children are loaded at all.
 */
package com.velvaren.empikapp.player.androidAuto

import android.support.v4.media.MediaBrowserCompat
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.extension.subscribeResult
import com.velvaren.empikapp.extension.subscribeSingleResult
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.library.usecase.GetUserLibraryUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.parseLoginFlag
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class MediaBrowserInteractor(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val resourceProvider: ResourceProvider,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val getUserLibraryUseCase: GetUserLibraryUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val tokenStoreManager: ITokenStoreManager,
    private val loginEventNotifier: LoginEventNotifier,
    private val playQueueUseCase: PlayQueueUseCase,
) {

    /**
     * The continue label prefers the remote-config name and falls back to a string resource when
     * the config or its name is null. The result is continue and library, plus queue only when
     * isPlaying is true.
     */
    private fun createRootItems(
        isPlaying: Boolean
    ): List<MediaBrowserCompat.MediaItem> {

        val mediaItems: MutableList<MediaBrowserCompat.MediaItem> =
            mutableListOf<MediaBrowserCompat.MediaItem>()

        val continueConfigModel = remoteConfigProvider
            .getContinueConfig()

        val continueText = continueConfigModel
            ?.continueName
            ?: resourceProvider.getString(R.string.P)

        mediaItems += buildMediaItem(
            mediaId = rootContinueId, folderName = continueText
        )

        // Library is the only root whose playable children are hinted as a grid.
        mediaItems += buildMediaItem(
            mediaId = rootLibraryId,
            folderName = resourceProvider.getString(R.string.Q),
            playableAsGrid = true
        )

        if (isPlaying) {
            mediaItems += buildMediaItem(
                mediaId = rootQueueId, folderName = resourceProvider.getString(R.string.R)
            )
        }

        return mediaItems
    }

    // Returns true when block has already been called with the result
    fun buildDynamicItems(
        parentId: String,
        block: (List<MediaBrowserCompat.MediaItem>) -> Unit,
    ): Boolean {

        // When logged out, block gets an empty list at once, hence the true return. When logged
        // in, block runs later from a subscription.
        if (LoginState.isLoggedIn()) {
            // Asynchronous case — Rx used
            when (parentId) {
                // defaultIfEmpty makes block still receive an empty list if no recently-read
                // result is emitted.
                rootContinueId -> recentlyReadBooksUseCase.getRecentlyRead(
                    formats = listOf(MediaFormat.AUDIOBOOK)
                )
                    .defaultIfEmpty(emptyList())
                    .subscribeSingleResult(
                        compositeDisposable,
                        rxAndroidTransformer,
                        onNext = { items ->
                        block(items.map { event -> event.bookModel.toBookMediaItem() })
                    })

                rootQueueId -> playQueueUseCase.getPlayQueueItems()
                    .subscribeResult(compositeDisposable, rxAndroidTransformer, onNext = { queueItems ->
                        block(queueItems.map { it.toPlayQueueMediaItem() })
                    })

                // Only non-archived audiobooks are requested. A null data field still calls block,
                // with an empty list.
                rootLibraryId -> getUserLibraryUseCase
                    .getLibraryAudioBooks(
                        archived = false,
                        formats = listOf(MediaFormat.AUDIOBOOK)
                    )
                    .subscribeResult(
                        compositeDisposable,
                        rxAndroidTransformer,
                        onNext = { libraryEvents ->
                        block(
                            libraryEvents
                                .data
                                ?.map { event -> event.toBookMediaItem() }
                                .orEmpty()
                        )
                    })
            }

            return false
        } else {
            block(emptyList())

            return true
        }
    }

    /**
     * Returns false because the root items are only delivered once the play-queue source emits.
     * The emitted queue triggers the callback, and createRootItems(true) keeps the queue folder
     * listed.
     */
    fun buildMainMediaItems(block: (List<MediaBrowserCompat.MediaItem>) -> Unit): Boolean {

        playQueueUseCase
            .getPlayQueueItems()
            .subscribeResult(
                compositeDisposable, rxAndroidTransformer, onNext = {

                block(createRootItems(true))
            })

        return false
    }

    /**
     * Disposes the composite that was passed to every subscription above, which cancels loads that
     * are still pending.
     */
    fun disposeAll() {
        compositeDisposable.dispose()
    }

    fun initLoginState() {
        // Each emission of stored data updates the global LoginState that buildDynamicItems
        // checks.
        tokenStoreManager.observeData { savedData ->
            LoginState.setLoggedIn(savedData.parseLoginFlag(), loginEventNotifier)
        }
    }

    /**
     * Reuses the library branch, so the return value and logged-out result match
     * buildDynamicItems. Matching is a case-insensitive substring test on the title, and untitled
     * items are dropped. For example, "harry" keeps "Harry Potter".
     */
    fun searchInLibrary(
        query: String,
        block: (List<MediaBrowserCompat.MediaItem>) -> Unit,
    ): Boolean {

        return buildDynamicItems(rootLibraryId) {
            block(it.filter {
                it.description.title?.contains(query, ignoreCase = true) ?: false
            })
        }
    }

}
