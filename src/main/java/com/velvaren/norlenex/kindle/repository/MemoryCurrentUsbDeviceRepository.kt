package com.velvaren.norlenex.kindle.repository

import android.net.Uri
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel

/**
 * Held in memory only, so a new app process starts with no device and no folder.
 */
class MemoryCurrentUsbDeviceRepository : ICurrentUsbDeviceRepository {

    private var uri: Uri? = null
    private var usbDevice: UsbDeviceDataModel? = null

    override fun getUri(): Uri? = uri

    /**
     * The folder can be replaced but never cleared; only the device accepts null.
     */
    override fun setUri(uri: Uri) {
        this.uri = uri
    }

    override fun getUsbDevice(): UsbDeviceDataModel? = usbDevice

    override fun setUsbDevice(data: UsbDeviceDataModel?) {
        usbDevice = data
    }
}
