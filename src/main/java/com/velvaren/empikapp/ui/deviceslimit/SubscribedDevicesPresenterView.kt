/*
 * Defines the calls the presenter makes on its screen. It adds list, counter, button, navigation
 * and error methods to the shared no-internet and progress contracts.
 */
package com.velvaren.empikapp.ui.deviceslimit

import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IProgressBarPresenterView
import com.velvaren.empikapp.net.dto.deviceslimit.Device

interface SubscribedDevicesPresenterView : INoInternetPresenterView, IProgressBarPresenterView {

    fun setRemoveButtonEnabled(enabled: Boolean)

    /**
     * Leaving bookDevices null selects the single-list display.
     */
    fun showDevices(devices: List<Device>, bookDevices: List<Device>? = null)

    fun showDeviceCount(count: Int, limit: Int)

    fun showReaderDeviceCount(count: Int, limit: Int)

    fun showErrorSnackbar(message: String)

    fun goBack()

    fun removeDevices(devicesToBeRemoved: List<Device>)

    fun finishWithMessage(message: String?)

}
