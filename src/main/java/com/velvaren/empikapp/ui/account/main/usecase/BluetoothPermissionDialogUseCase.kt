package com.velvaren.empikapp.ui.account.main.usecase

import com.velvaren.empikapp.player.data.BluetoothPermissionShowStoreManager

/**
 * Whether the Bluetooth permission dialog is still to be shown.
 */
class BluetoothPermissionDialogUseCase(private val storeManager: BluetoothPermissionShowStoreManager) {
    fun shouldShowDialog(): Boolean = !storeManager.isShown()

    /**
     * Makes the dialog due again.
     */
    fun reset() = storeManager.resetShown()
}
