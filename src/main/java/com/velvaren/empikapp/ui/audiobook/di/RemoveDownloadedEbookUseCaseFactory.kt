/*
 * Produces the ebook-removal use case typed as its interface IRemoveDownloadedEbookUseCase, so
 * consumers such as RemoveBookUseCaseFactory resolve it by that type. It gathers the offline
 * products manager, the reader state and ebook data stores, the PDF reader progress repository and
 * the user session from the scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveDownloadedEbookUseCase
import com.velvaren.pdfreader.data.progress.repository.PdfReaderProgressRepository
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoveDownloadedEbookUseCaseFactory : Function2<Scope, ParametersHolder, IRemoveDownloadedEbookUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IRemoveDownloadedEbookUseCase {
        val iOfflineProductsManager: IOfflineProductsManager = scope.get()
        val readerStateStoreManager: IReaderStateStoreManager = scope.get()
        val ebookDataStoreManager: EbookDataStoreManager = scope.get()
        val pdfReaderProgressRepository: PdfReaderProgressRepository = scope.get()
        val userSession: UserSession = scope.get()
        // The concrete RemoveDownloadedEbookUseCase is returned as the interface. Its five
        // arguments are positional and must keep this order.
        return RemoveDownloadedEbookUseCase(
            iOfflineProductsManager,
            readerStateStoreManager,
            ebookDataStoreManager,
            pdfReaderProgressRepository,
            userSession,
        )
    }
}
