/*
 * Builds a CheckDownloadSettingsUseCase by resolving a download settings repository and an Rx
 * Android transformer from the Koin scope it is given.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Matches the shape of a Koin definition, a Scope plus a ParametersHolder yielding an instance, so
 * this object can be supplied where a definition lambda is expected.
 */
internal object CheckDownloadSettingsUseCaseDefinition : Function2<Scope, ParametersHolder, CheckDownloadSettingsUseCase> {
    /**
     * Each lookup passes null qualifier and null parameters, so only the default unqualified
     * binding of each type matches.
     */
    override fun invoke(scopedGraph: Scope, any: ParametersHolder): CheckDownloadSettingsUseCase =
        CheckDownloadSettingsUseCase(
            downloadSettingsRepository = scopedGraph.get<DownloadSettingsRepository>(
                DownloadSettingsRepository::class,
                null,
                null,
            ),
            rxAndroidTransformer = scopedGraph.get<IRxAndroidTransformer>(
                IRxAndroidTransformer::class,
                null,
                null
            )
        )
}
