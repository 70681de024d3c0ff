/*
 * Gives Koin a definition that builds a SkipButtonsSettingsUseCase around the
 * ISkipAudiobookStoreManager resolved from the calling scope.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ui.account.settings.data.ISkipAudiobookStoreManager
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenSkipButtonsSettingsUseCaseFactory : Function2<Scope, ParametersHolder, SkipButtonsSettingsUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): SkipButtonsSettingsUseCase {
        // Only the unqualified ISkipAudiobookStoreManager binding is consulted. If none is
        // reachable from this scope, Koin throws and the use case is not created.
        return SkipButtonsSettingsUseCase(
            (`$this$scoped`.get(ISkipAudiobookStoreManager::class, null, null) as ISkipAudiobookStoreManager)
        )
    }

    companion object {
        public val instance: Function2<Scope, ParametersHolder, SkipButtonsSettingsUseCase> =
            ScreenSkipButtonsSettingsUseCaseFactory()
    }
}
