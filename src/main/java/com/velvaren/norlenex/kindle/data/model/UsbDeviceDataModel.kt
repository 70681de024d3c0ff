/*
 * Holds a USB device's serial and product id; either may be null.
 */
package com.velvaren.norlenex.kindle.data.model

data class UsbDeviceDataModel(
    val serial: String?,
    val productId: String?,
)
