/*
 * Binds downloaded ebook removal in a scope and gives the use case the offline products manager,
 * the reader state and ebook data store managers, the PDF reader progress repository and the user
 * session.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveDownloadedEbookUseCase
import com.velvaren.pdfreader.data.progress.repository.PdfReaderProgressRepository
import com.melsavia.empikebookreader.data.IReaderStateStoreManager
import com.melsavia.empikebookreader.loader.data.EbookDataStoreManager
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.removeDownloadedEbookUseCaseDefinition() {
    // The definition is registered under the IRemoveDownloadedEbookUseCase interface, so callers
    // such as the remove book definition must request that type. Asking for the concrete class
    // would not match it.
    scoped<IRemoveDownloadedEbookUseCase> {
        RemoveDownloadedEbookUseCase(
            get<IOfflineProductsManager>(),
            get<IReaderStateStoreManager>(),
            get<EbookDataStoreManager>(),
            get<PdfReaderProgressRepository>(),
            get<UserSession>(),
        )
    }
}
