/*
 * Screen state: the device chosen from discovery and the last error, both null at the start.
 */
package com.velvaren.norlenex.kindle.step1.model

import android.hardware.usb.UsbDevice

data class KindleConnectStep1ViewState(
    val usbDevice: UsbDevice? = null,
    val error: KindleStep1Error? = null,
)
