/*
 * Builds a CheckDownloadSettingsUseCase from a DownloadSettingsRepository and an
 * IRxAndroidTransformer resolved out of the Koin scope it is called with. Its shape fits Koin's
 * definition type, so the shared instance below can be registered directly.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenCheckDownloadSettingsUseCaseFactory : Function2<Scope, ParametersHolder, CheckDownloadSettingsUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): CheckDownloadSettingsUseCase {
        // Both lookups use the unqualified binding, with no qualifier and no parameters. If either
        // type has no binding, Koin throws before the constructor runs.
        return CheckDownloadSettingsUseCase(
            (`$this$scoped`.get(DownloadSettingsRepository::class, null, null) as DownloadSettingsRepository),
            (`$this$scoped`.get(IRxAndroidTransformer::class, null, null) as IRxAndroidTransformer)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, CheckDownloadSettingsUseCase> =
            ScreenCheckDownloadSettingsUseCaseFactory()
    }
}
