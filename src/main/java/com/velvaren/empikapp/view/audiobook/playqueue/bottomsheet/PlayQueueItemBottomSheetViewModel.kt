/*
 * Keeps the state for the play-queue item sheet and carries out its two remove actions.
 * ScreenStarted stores the model and posts its product id, title, authors and cover URL as state.
 * RemoveButtonClicked removes the stored item by product id through the use case, and
 * RemoveButtonAllClicked clears the queue. Each completion posts a Dismiss effect: true on
 * success, false after logging an error. RemoveButtonClicked reads the model that only
 * ScreenStarted stores, so ScreenStarted must be handled first.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet

import com.velvaren.empikapp.model.common.PlayQueueModel
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.util.emptyString
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetIntent
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetViewEffect
import com.velvaren.empikapp.view.audiobook.playqueue.bottomsheet.model.PlayQueueBottomSheetViewState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class PlayQueueItemBottomSheetViewModel constructor(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val playQueueUseCase: PlayQueueUseCase
) : BaseViewModel<PlayQueueBottomSheetViewState, PlayQueueBottomSheetViewEffect, PlayQueueBottomSheetIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    override fun createInitialState() = initialState

    /**
     * loadItem copies this and fills productId, title, authors and coverUrl by name.
     */
    val initialState: PlayQueueBottomSheetViewState = PlayQueueBottomSheetViewState(
        emptyString(),
        emptyString(),
        null,
        null
    )
    /**
     * Set only in loadItem; removeItem reads productId from it.
     */
    lateinit var itemPlayQueueModel: PlayQueueModel

    override fun handleIntent(
        oldState: PlayQueueBottomSheetViewState,
        intent: PlayQueueBottomSheetIntent
    ) {
        when (intent) {
            is PlayQueueBottomSheetIntent.RemoveButtonClicked -> removeItem()
            is PlayQueueBottomSheetIntent.RemoveButtonAllClicked -> removeAllItems()
            is PlayQueueBottomSheetIntent.ScreenStarted -> loadItem(intent.playQueueModel)
        }
    }

    /**
     * Keeps the whole model, not just the state fields, so a later remove intent knows which
     * product id to send.
     */
    private fun loadItem(it: PlayQueueModel) {
        itemPlayQueueModel = it
        postState(
            initialState.copy(
                productId = it.productId,
                title = it.title,
                authors = it.authors,
                coverUrl = it.imageUrl
            )
        )
    }

    private fun removeItem() {
        // On success the sheet closes with true; on error the failure is logged and the sheet
        // still closes, but with false, so the caller can skip refreshing.
        rxSubscribeCompletable(
            playQueueUseCase.removeItem(itemPlayQueueModel.productId),
            { postDismiss(true) },
            { Timber.e("remove queue item error: $it"); postDismiss(false) }
        )
    }

    private fun removeAllItems() {
        // Clears the entire queue no matter which item is stored, with the same true/false dismiss
        // handling as removeItem.
        rxSubscribeCompletable(
            playQueueUseCase.clearQueue(),
            { postDismiss(true) },
            { Timber.e("clear queue item error: $it"); postDismiss(false) }
        )
    }

    /**
     * The only place this view model emits an effect, so every finished action ends in a Dismiss.
     */
    private fun postDismiss(shouldRefresh: Boolean) {
        postEffect(PlayQueueBottomSheetViewEffect.Dismiss(shouldRefresh))
    }
}
