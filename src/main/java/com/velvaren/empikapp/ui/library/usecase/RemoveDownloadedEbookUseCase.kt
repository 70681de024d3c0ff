/*
 * Deletes an ebook's downloaded files and, only when that reports success, clears the data kept
 * for the book: its reader state, its stored computation results and the PDF reading progress of
 * the current user.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.pdfreader.data.progress.repository.PdfReaderProgressRepository
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import io.reactivex.rxjava3.core.Maybe

internal class RemoveDownloadedEbookUseCase(
    private val offlineProductsManager: IOfflineProductsManager,
    private val readerStateStoreManager: IReaderStateStoreManager,
    private val ebookDataStoreManager: EbookDataStoreManager,
    private val pdfReaderProgressRepository: PdfReaderProgressRepository,
    private val userSession: UserSession
) : IRemoveDownloadedEbookUseCase {

    override fun removeDownloadedEbook(productId: String): Maybe<Boolean> =
        offlineProductsManager.removeEbookFiles(productId)
            .doOnSuccess { success ->
                if (success) {
                    readerStateStoreManager.remove(productId)
                    ebookDataStoreManager.deleteComputationResults(productId)
                    // Progress is deleted for userSession.userId as read at emission time, so
                    // other users' progress for the same product is left alone.
                    pdfReaderProgressRepository.deleteProgress(
                        productId,
                        userSession.userId
                    )
                }
            }
}
