/*
 * Decrypts, unpacks and parses the EPUB into the product's unpacked folder, then validates the
 * result. A parser failure, or a spine without references, is logged as a validation event and
 * thrown as EbookParseException. A missing table of contents is only logged. The result pairs the
 * book with the folder path its content is loaded from.
 */
package com.melsavia.empikebookreader.loader.usecase.parseebook

import com.velvaren.empikapp.analytics.epubreader.EpubReaderLogger
import com.velvaren.empikapp.analytics.epubreader.ReaderValidationEvent
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.util.systempaths.SystemPathsProvider
import com.melsavia.empikebookreader.data.repository.EBooksLocalRepository
import com.melsavia.empikebookreader.loader.EbookParseException
import com.melsavia.kotlinepubreader.model.EpubBook
import com.melsavia.kotlinepubreader.parser.EpubParseException
import io.reactivex.rxjava3.core.Single
import java.io.File

class ParseEbookUseCaseImpl(
    private val prepareEPubFileUseCase: PrepareEPubFileUseCase,
    private val systemPathsProvider: SystemPathsProvider,
    private val epubReaderLogger: EpubReaderLogger,
) : ParseEbookUseCase {

    override fun parse(bookModel: BookModel, file: File): Single<Pair<EpubBook, String>> = Single.fromCallable {
        val targetDir = EBooksLocalRepository.unpackedDir(systemPathsProvider.getFilesDir(), bookModel.productId)
        val epubBook = try {
            // Decrypt errors go to an empty callback; only EpubParseException is translated here.
            prepareEPubFileUseCase.prepare(file, targetDir) {}
        } catch (e: EpubParseException) {
            // The title comes from bookModel because no parsed book exists yet. Later events use
            // the parsed title.
            epubReaderLogger.logValidationEvent(ReaderValidationEvent.MAIN_DOCUMENT_MISSING, bookModel.productId, bookModel.lineId, bookModel.title)
            throw EbookParseException(e.message.orEmpty())
        }
        // A null spine and an empty reference list fail the same way.
        if (epubBook.spine?.references.isNullOrEmpty()) {
            epubReaderLogger.logValidationEvent(ReaderValidationEvent.SPINE_MISSING, bookModel.productId, bookModel.lineId, epubBook.title)
            throw EbookParseException("The book has no chapters to read")
        }
        if (epubBook.tableOfContents.references.isEmpty()) {
            epubReaderLogger.logValidationEvent(ReaderValidationEvent.TABLE_OF_CONTENTS_MISSING, bookModel.productId, bookModel.lineId, epubBook.title)
        }
        epubBook to targetDir.path
    }
}
