/*
 * Builds a ManageKidsModeUseCase for Koin by resolving its four dependencies from the given scope
 * in constructor order, and it ignores any parameters passed at the call site. If one of them has
 * no binding, Koin's get throws and the object is not created.
 */
package com.velvaren.empikapp.ui.account.settings.di

import com.velvaren.empikapp.ICheckSubscriptionsAtStartupUseCase
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ManageKidsModeUseCaseDefinition :
    Function2<Scope, ParametersHolder, ManageKidsModeUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        ManageKidsModeUseCase(
            scope.get<IKidsModeEnabledStoreManager>(null, null),
            scope.get<FirebaseMessagingUseCase>(null, null),
            scope.get<ManagePinUseCase>(null, null),
            scope.get<ICheckSubscriptionsAtStartupUseCase>(null, null)
        )
}
