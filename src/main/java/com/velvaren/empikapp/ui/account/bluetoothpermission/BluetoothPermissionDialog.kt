package com.velvaren.empikapp.ui.account.bluetoothpermission

import com.velvaren.empikapp.R
import com.velvaren.empikapp.view.common.BasePermissionDialog

/**
 * Asks for the Bluetooth permission before the player opens the Bluetooth settings.
 */
class BluetoothPermissionDialog : BasePermissionDialog() {

    override fun getMessageRes(): Int = R.string.bluetooth_permission_dialog_message
    override fun getNegativeButtonTextRes(): Int = R.string.bluetooth_permission_dialog_negative_button

    companion object {
        fun getInstance() = BluetoothPermissionDialog()
    }
}
