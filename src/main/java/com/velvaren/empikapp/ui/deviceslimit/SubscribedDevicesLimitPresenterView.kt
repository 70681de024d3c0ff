/*
 * Declares a view callback that receives subscription device-limit data to display.
 */
package com.velvaren.empikapp.ui.deviceslimit

import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices

interface SubscribedDevicesLimitPresenterView {
    fun showDeviceLimit(devices: SubscriptionLimitedDevices)
}
