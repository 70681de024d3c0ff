/*
 * Supplies Koin with a BluetoothPermissionDialogUseCase built on the
 * BluetoothPermissionShowStoreManager resolved from the invoking scope; the parameters holder is
 * unused.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.player.data.BluetoothPermissionShowStoreManager
import com.velvaren.empikapp.ui.account.main.usecase.BluetoothPermissionDialogUseCase


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BluetoothPermissionDialogUseCaseFactory : Function2<Scope, ParametersHolder, BluetoothPermissionDialogUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): BluetoothPermissionDialogUseCase {
        // The lookup is keyed by the declared type, so a missing definition fails here with a Koin
        // exception.
        val storeManager: BluetoothPermissionShowStoreManager = scope.get()
        return BluetoothPermissionDialogUseCase(storeManager)
    }
}
