/*
 * Supplies Koin with an AudioBookUserProgressUseCase built from the library information store and
 * the user session, both looked up in the calling scope by type.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioBookUserProgressUseCaseProvider :
    Function2<Scope, ParametersHolder, AudioBookUserProgressUseCase> {
    /**
     * Koin throws if either type has no definition, so no partly built use case is returned.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AudioBookUserProgressUseCase {
        return AudioBookUserProgressUseCase(
            userProgressStoreManager = scope.get<IProductLibraryInformationStoreManager>(),
            userSession = scope.get<UserSession>()
        )
    }
}
