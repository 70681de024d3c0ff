/*
 * Builds a RemoveBookUseCase, visible only inside its module, from the removal use case, the
 * offline products manager and the analytics helper.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveBookUseCaseFactory : Function2<Scope, ParametersHolder, RemoveBookUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoveBookUseCase {
        // This is requested by its interface type, which matches the declared return type of
        // RemoveDownloadedEbookUseCaseFactory in this package.
        val removeDownloadedEbookUseCase: IRemoveDownloadedEbookUseCase = scope.get()
        val offlineProductsManager: IOfflineProductsManager = scope.get()
        val analyticsHelper: AnalyticsHelper = scope.get()
        return RemoveBookUseCase(removeDownloadedEbookUseCase, offlineProductsManager, analyticsHelper)
    }
}
