package com.velvaren.norlenex.kindle.repository

import android.net.Uri
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel

/**
 * The Kindle picked in step one and the folder granted in step two, kept for the later steps.
 */
interface ICurrentUsbDeviceRepository {
    /**
     * Null until step two grants a folder.
     */
    fun getUri(): Uri?
    fun setUri(uri: Uri)
    /**
     * Null until step one reads the device; it can be set back to null.
     */
    fun getUsbDevice(): UsbDeviceDataModel?
    fun setUsbDevice(data: UsbDeviceDataModel?)
}
