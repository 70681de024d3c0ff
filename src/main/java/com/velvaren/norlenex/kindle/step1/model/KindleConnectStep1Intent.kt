/*
 * Lists every input the step 1 view model's reduce accepts, as one sealed hierarchy so reduce can
 * match them all.
 */
package com.velvaren.norlenex.kindle.step1.model

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice
import com.velvaren.norlenex.kindle.data.model.UsbDeviceDataModel
import android.os.storage.StorageVolume

sealed class KindleConnectStep1Intent {

    /**
     *  check whether a Kindle is connected
     */
    data object OnNextClick : KindleConnectStep1Intent()

    /**
     *  usb devices were discovered
     */
    data class OnUsbDevicesDiscovered(@Suppress("MemberVisibilityCanBePrivate") val usbDevices: List<@JvmSuppressWildcards UsbDevice>) :
        KindleConnectStep1Intent()

    /**
     *  permission for Kindle was denied
     */
    data object OnKindlePermissionDenied : KindleConnectStep1Intent()

    /**
     *  permission granted for Kindle
     */
    data object OnKindlePermissionGranted : KindleConnectStep1Intent()


    /**
     *  open website with more info
     */
    data object OnFindOutMoreClicked : KindleConnectStep1Intent()

    /**
     * Handled by posting CloseScreen.
     */
    data object OnBackClicked : KindleConnectStep1Intent()

    /**
     * Handled by jumping straight to step 2.
     */
    data object OnBackLongClicked : KindleConnectStep1Intent()

    /**
     * A null usbDeviceData means nothing could be loaded, and reduce turns it into NOT_FOUND.
     */
    data class OnKindleUsbDataSet(val usbDeviceData: UsbDeviceDataModel?) :
        KindleConnectStep1Intent()

    /**
     * All three lists only feed the diagnostic report text.
     */
    data class OnShowDetectedUsbDevicesClicked(
        val usbDevices: List<@JvmSuppressWildcards UsbDevice>,
        val usbAccessories: List<@JvmSuppressWildcards UsbAccessory>,
        val externalDirs: List<@JvmSuppressWildcards StorageVolume>,
    ) : KindleConnectStep1Intent()

    /**
     * Forwarded as is in SendDetectedUsbDevicesReport.
     */
    data class OnReportUsbDevicesDetectedError(val report: String) : KindleConnectStep1Intent()
}
