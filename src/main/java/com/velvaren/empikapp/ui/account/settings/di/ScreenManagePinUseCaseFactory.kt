/*
 * Gives Koin a definition that builds a ManagePinUseCase around the IKidsModePinStoreManager bound
 * in the calling scope.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ScreenManagePinUseCaseFactory : Function2<Scope, ParametersHolder, ManagePinUseCase> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): ManagePinUseCase {
        return ManagePinUseCase(
            (`$this$scoped`.get(IKidsModePinStoreManager::class, null, null) as IKidsModePinStoreManager)
        )
    }

    companion object {
        /**
         * The factory object holds no state, so this one instance can be reused, and each invoke
         * still returns a new ManagePinUseCase.
         */
        public val instance: Function2<Scope, ParametersHolder, ManagePinUseCase> =
            ScreenManagePinUseCaseFactory()
    }
}
