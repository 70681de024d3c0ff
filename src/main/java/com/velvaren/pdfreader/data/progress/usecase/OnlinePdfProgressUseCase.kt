package com.velvaren.pdfreader.data.progress.usecase

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.pdfreader.data.progress.model.PdfReaderProgressModel
import io.reactivex.rxjava3.core.Maybe

/**
 * The progress synced online for a book; an empty optional means none applies.
 */
internal interface OnlinePdfProgressUseCase {
    /**
     * It may complete empty, emit an empty optional or fail. Callers fall back to local progress.
     */
    fun getProgress(bookId: String, userId: String): Maybe<RxOptional<PdfReaderProgressModel>>
}
