/*
 * Builds the request DTO from the USB model, renaming serial to serialNumber; nulls pass through.
 */
package com.velvaren.norlenex.kindle.data.model

import com.velvaren.norlenex.kindle.data.dto.UsbDeviceRequestDto

internal fun UsbDeviceDataModel.toUsbDeviceRequestDto() = UsbDeviceRequestDto(
    serialNumber = serial,
    productId = productId,
)
