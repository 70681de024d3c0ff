/*
 * Screen state whose defaults mean loading, with no USB device data yet.
 */
package com.velvaren.norlenex.kindle.step3.model

import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel

data class KindleConnectStep3ViewState(
    val isLoading: Boolean = true,
    val usbDeviceData: UsbDeviceDataModel? = null
)
