/*
 * Callbacks the presenter uses to show the limit, start device removal and close the screen.
 */
package com.velvaren.empikapp.ui.deviceslimit.info

import com.velvaren.empikapp.mvp.IPresenterView

interface SubscribedDevicesLimitInfoPresenterView : IPresenterView {
    fun showMaxDeviceCount(maxDeviceCount: Int)
    fun showDetailedLimits(maxPhoneCount: Int, maxReaderCount: Int)

    fun launchDeviceRemoval()
    fun finishWithResult(resultCode: Int, removedMessage: String?)
    fun finish()
}
