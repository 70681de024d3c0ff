/*
 * Supplies PDF reader progress from the library sync store, but only when the store is set and no
 * local progress for the book is waiting to be sent. getProgress defers that check until
 * subscription, so both store flags are read then and not when getProgress is called. When both
 * hold, the stored progress string is converted through ProgressSyncModel into a
 * PdfReaderProgressModel for the given book and user; otherwise an optional holding null is
 * emitted.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.model.common.ProgressSyncModel
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncRequiredStoreManager
import com.velvaren.empikapp.ui.library.data.ILibraryItemInformationSyncSetStoreManager
import com.velvaren.empikapp.ui.library.data.LibraryItemInformationSyncRepository
import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel
import com.velvaren.pdfreader.data.progress.usecase.OnlinePdfProgressUseCase
import io.reactivex.rxjava3.core.Maybe

internal class OnlinePdfProgressUseCaseImpl(
    private val libraryItemInformationSyncRepository: LibraryItemInformationSyncRepository,
    private val libraryItemInformationSyncSetStoreManager: ILibraryItemInformationSyncSetStoreManager,
    private val libraryItemInformationSyncRequiredStoreManager: ILibraryItemInformationSyncRequiredStoreManager
) : OnlinePdfProgressUseCase {

    companion object {
        /**
         * Both checks run when this is called, which is inside defer; && short-circuits, so the
         * required store is not queried when the sync store is not set.
         */
        private fun shouldFetchOnlineProgress(impl: OnlinePdfProgressUseCaseImpl, bookId: String): Maybe<Boolean> =
            Maybe.just(
                impl.isSyncStarted()
                        && impl.isLocalProgressSent(bookId)
            )
    }

    private fun isSyncStarted(): Boolean = libraryItemInformationSyncSetStoreManager.isSet()
    /**
     * Note the negation: this returns true when the required store reports the book as not
     * required, that is when none of its local progress still waits to be sent.
     */
    private fun isLocalProgressSent(bookId: String): Boolean =
        !libraryItemInformationSyncRequiredStoreManager.isRequired(bookId)

    override fun getProgress(
        bookId: String,
        userId: String
    ): Maybe<RxOptional<PdfReaderProgressModel>> =
        Maybe.defer { shouldFetchOnlineProgress(this, bookId) }
            .flatMap { fetchOnline ->
                if (fetchOnline) {
                    // If getSyncState completes empty, the result also completes empty instead of
                    // emitting an empty optional, so callers see two different "no progress"
                    // outcomes.
                    libraryItemInformationSyncRepository.getSyncState(bookId).map { progressString ->
                        RxOptional(
                            ProgressSyncModel.progressStringToPdfProgress(bookId, userId, progressString)
                        )
                    }
                } else {
                    // Emits an optional holding null rather than completing empty, so the Maybe
                    // still emits a value.
                    Maybe.just(RxOptional<PdfReaderProgressModel>(null))
                }
            }
}
