/*
 * Wraps a PopupShownStoreManager under its own key so the Bluetooth permission prompt's shown flag
 * can be read or reset to false; this class offers no way to set the flag to true.
 */
package com.velvaren.empikapp.player.data

import android.content.Context
import com.velvaren.empikapp.data.common.PopupShownStoreManager

private const val BLUETOOTH_PERMISSION_SHOW_STORE_KEY = "BLUETOOTH_PERMISSION_SHOW_STORE_KEY"

class BluetoothPermissionShowStoreManager(
    context: Context
) {
    private val popupShownStore = PopupShownStoreManager(context, BLUETOOTH_PERMISSION_SHOW_STORE_KEY)

    fun resetShown() {
        popupShownStore.setShown(false)
    }

    fun isShown(): Boolean {
        return popupShownStore.isShown()
    }
}
