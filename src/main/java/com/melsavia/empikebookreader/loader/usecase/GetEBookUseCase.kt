/*
 * Turns the download stream into the states the loading screen shows. Each download progress item
 * becomes a Progress state, and the final Downloaded item branches on isPdf. A PDF is decrypted to
 * the cache and wrapped as Pdf. An EPUB is parsed, zipped with its saved reading state and
 * highlights map, given any stored pagination and wrapped as Epub. concatMap starts each inner
 * source only after the previous one finishes, so items keep their order.
 */
package com.melsavia.empikebookreader.loader.usecase

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.norlenex.fileencryption.FileEncryptorProvider
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import com.melsavia.empikebookreader.loader.usecase.downloadebook.DownloadEbookUseCase
import com.melsavia.empikebookreader.loader.usecase.downloadebook.EbookDownloadState
import com.melsavia.empikebookreader.loader.usecase.downloadstate.GetOnlineEbookStateUseCase
import com.melsavia.empikebookreader.loader.usecase.parseebook.ParseEbookUseCase
import com.melsavia.empikebookreader.loader.usecase.quotesnavigation.QuotesNavigationUseCase
import com.melsavia.empikebookreader.model.Ebook
import com.melsavia.empikebookreader.model.PdfEbook
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The whole load: download (with progress), then a PDF is decrypted for the PDF reader, while an
 * EPUB is parsed and joined with its saved state, highlights and stored pagination.
 */
class GetEBookUseCase internal constructor(
    private val downloadEbookUseCase: DownloadEbookUseCase,
    private val parseEbookUseCase: ParseEbookUseCase,
    private val getOnlineEbookStateUseCase: GetOnlineEbookStateUseCase,
    private val quotesNavigationUseCase: QuotesNavigationUseCase,
    private val ebookDataStoreManager: EbookDataStoreManager,
    private val fileEncryptorProvider: FileEncryptorProvider,
) {
    /**
     * An error from the download, or from any inner Single, ends the stream with that error.
     */
    fun getEbook(bookModel: BookModel): Observable<EbookLoadingState> =
        downloadEbookUseCase.download(bookModel).concatMap { state ->
            when (state) {
                is EbookDownloadState.Progress -> Observable.just(EbookLoadingState.Progress(state.percent))
                is EbookDownloadState.Downloaded -> if (state.isPdf) {
                    Single.fromCallable {
                        // Runs on subscription. The cache path returned by decryptToCache becomes
                        // filePath, and the error callback passed to it is empty.
                        EbookLoadingState.Pdf(PdfEbook(bookModel, fileEncryptorProvider.createFileEncryptor().decryptToCache(state.file.path) {}))
                    }.toObservable()
                } else {
                    parseEbook(bookModel, state).toObservable()
                }
            }
        }

    /**
     * Single.zip fails as soon as any of the three sources fails. The data store is read only
     * after all three succeed, and takeIf turns an empty stored list into null, the same as a book
     * never paginated.
     */
    private fun parseEbook(bookModel: BookModel, state: EbookDownloadState.Downloaded): Single<EbookLoadingState> =
        Single.zip(
            parseEbookUseCase.parse(bookModel, state.file),
            getOnlineEbookStateUseCase.getState(bookModel.productId),
            quotesNavigationUseCase.getQuotesMap(bookModel.productId),
        ) { (epubBook, path), ebookState, quotesMap ->
            EbookLoadingState.Epub(
                Ebook(
                    bookModel = bookModel,
                    epubBook = epubBook,
                    path = path,
                    state = ebookState,
                    computedSections = ebookDataStoreManager.getEbookData(productId = bookModel.productId)?.computationResults
                        ?.takeIf { it.isNotEmpty() },
                    quotesMap = quotesMap,
                )
            )
        }
}

/**
 * Progress carries the download percent unchanged, from 0 to 100.
 */
sealed class EbookLoadingState {
    data class Progress(val percent: Int) : EbookLoadingState()
    class Epub(val ebook: Ebook) : EbookLoadingState()
    class Pdf(val pdfEbook: PdfEbook) : EbookLoadingState()
}
