/*
 * Restarts an audiobook from the beginning by updating its library status and resetting the user's
 * progress in parallel. Only once both finish does it sync the library item and ask the player to
 * start the book from its start. A second entry point first loads the book by product id.
 */
package com.velvaren.empikapp.player.usecase

import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryItemInformationSyncUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusUseCase
import io.reactivex.rxjava3.core.Completable

class RestartAudiobookUseCase(
    private val libraryProductStatusUseCase: LibraryProductStatusUseCase,
    private val audioBookUserProgressUseCase: AudioBookUserProgressUseCase,
    private val libraryItemInformationSyncUseCase: LibraryItemInformationSyncUseCase,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val getAudioBookUseCase: GetAudioBookUseCase
) {
    
    private fun syncAndNotify(audioBook: AudioBook) {
        libraryItemInformationSyncUseCase.sync(audioBook.productId)
        playerRemoteControlsNotifier.requestStartAudiobookFromBeginning(audioBook)
    }
    
    /**
     * Both sources run concurrently, and a book without a lineId skips the status update. If
     * either source fails, syncAndNotify is not called.
     */
    fun restartAudiobook(audioBook: AudioBook): Completable = Completable.mergeArray(
        audioBook.bookModel.lineId?.let { lineId -> libraryProductStatusUseCase.updateStatus(lineId) } ?: Completable.complete(),
        audioBookUserProgressUseCase.resetProgress(audioBook)
    ).doOnComplete {
        syncAndNotify(audioBook)
    }
    
    /**
     * If loading the book fails, no restart is attempted.
     */
    fun restartAudiobookById(productId: String): Completable = getAudioBookUseCase
        .getAudioBook(productId)
        .flatMapCompletable { audioBook ->
            restartAudiobook(audioBook)
        }
}
