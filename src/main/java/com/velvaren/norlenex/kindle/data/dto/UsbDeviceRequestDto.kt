/*
 * Carries a serial number and product id, both nullable strings.
 */
package com.velvaren.norlenex.kindle.data.dto

data class UsbDeviceRequestDto(
    val serialNumber: String?,
    val productId: String?
)
