/*
 * Lists the one-off commands that step one's view model emits to its screen. Each command is
 * handled once by the screen's handleViewEffect. The two that carry a UsbDevice hand the screen
 * the device to ask access for or to read from, and the rest lead to navigation, a dialog or an
 * email.
 */
package com.velvaren.norlenex.kindle.step1.model

import android.hardware.usb.UsbDevice

/**
 * One-off actions of the first step; the USB work itself is done by the screen.
 */
sealed class KindleConnectStep1ViewEffect {
    data object CloseScreen : KindleConnectStep1ViewEffect()
    data object CheckIsKindleConnected : KindleConnectStep1ViewEffect()
    data class ShowKindlePermissionRequest(val usbDevice: UsbDevice) : KindleConnectStep1ViewEffect()
    data class RetrieveKindleUsbData(val usbDevice: UsbDevice) : KindleConnectStep1ViewEffect()
    data class GoToFindOutMore(val url: String) : KindleConnectStep1ViewEffect()
    data object GoToStep2 : KindleConnectStep1ViewEffect()
    data class ShowDetectedUsbDevicesReport(val report: String) : KindleConnectStep1ViewEffect()
    data class SendDetectedUsbDevicesReport(val report: String) : KindleConnectStep1ViewEffect()
}
