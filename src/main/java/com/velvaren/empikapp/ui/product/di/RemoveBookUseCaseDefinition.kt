/*
 * Adds a scoped remove book use case that depends on the downloaded ebook removal use case, the
 * offline products manager and analytics.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.removeBookUseCaseDefinition() {
    scoped<RemoveBookUseCase> {
        RemoveBookUseCase(
            get<IRemoveDownloadedEbookUseCase>(),
            get<IOfflineProductsManager>(),
            get<AnalyticsHelper>()
        )
    }
}
