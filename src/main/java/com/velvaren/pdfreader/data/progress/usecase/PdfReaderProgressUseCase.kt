/*
 * Reads and saves reading progress. getProgress prefers the online value and falls back to the
 * repository, and saveProgress writes a new model to the repository when subscribed.
 */
package com.velvaren.pdfreader.data.progress.usecase

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel
import com.velvaren.pdfreader.data.progress.repository.PdfReaderProgressRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class PdfReaderProgressUseCase(
    private val pdfReaderProgressRepository: PdfReaderProgressRepository,
    private val onlinePdfProgressUseCase: OnlinePdfProgressUseCase
) {

    /**
     * Online progress wins; without it, or when it cannot be read, the locally stored progress is
     * used. currentPage is one-based.
     */
    fun getProgress(bookId: String, userId: String): Single<RxOptional<PdfReaderProgressModel>> =
        onlinePdfProgressUseCase.getProgress(bookId, userId)
            .onErrorComplete()
            .filter { it.data != null }
            .switchIfEmpty(Single.fromCallable { RxOptional(pdfReaderProgressRepository.getProgress(bookId, userId)) })

    /**
     * Stores the values as given, so callers pass one-based pages: saving page 5 of 120 stores
     * currentPage 5 and totalPages 120. Nothing is checked or clamped.
     */
    fun saveProgress(bookId: String, userId: String, currentPage: Int, totalPages: Int): Completable =
        Completable.fromAction {
            pdfReaderProgressRepository.saveProgress(PdfReaderProgressModel(bookId, userId, currentPage, totalPages))
        }
}
