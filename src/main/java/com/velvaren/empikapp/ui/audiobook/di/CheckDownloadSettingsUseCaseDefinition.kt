/*
 * Registers the download settings check for the audiobook screen scope. It constructs
 * CheckDownloadSettingsUseCase positionally from a DownloadSettingsRepository and an
 * IRxAndroidTransformer found in the scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckDownloadSettingsUseCaseDefinition :
    Function2<Scope, ParametersHolder, CheckDownloadSettingsUseCase> {

    /**
     * The arguments are positional, so a change to the constructor's parameter order has to be
     * mirrored here.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckDownloadSettingsUseCase =
        CheckDownloadSettingsUseCase(
            scope.get<DownloadSettingsRepository>(),
            scope.get<IRxAndroidTransformer>()
        )
}
