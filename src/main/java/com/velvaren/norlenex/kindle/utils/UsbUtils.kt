/*
 * Formats connected USB devices and accessories into one multi-line diagnostic string. A section
 * header is written only when its list is non-empty, so two empty lists give an empty string.
 * Optional name and text fields are written only when non-null, and each entry ends with a
 * separator line.
 */
package com.velvaren.norlenex.kindle.utils

import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbDevice

object UsbUtils {
    fun describeUsbState(usbDevices: List<UsbDevice>, usbAccessories: List<UsbAccessory>): String{
        val sb = StringBuilder()

        if (usbDevices.isNotEmpty()){
            sb.appendLine("USB Devices:")
            usbDevices.forEach{ device ->
                device.manufacturerName?.let { sb.appendLine("Manufacturer Name: $it") }
                device.productName?.let { sb.appendLine("Product Name: $it") }
                device.deviceName?.let { sb.appendLine("Device Name: $it") }
                // Vendor and product IDs and the class, subclass and protocol codes are Ints, so
                // they print in decimal.
                sb.appendLine("Vendor ID: ${device.vendorId}")
                sb.appendLine("Product ID: ${device.productId}")
                sb.appendLine("Class: ${device.deviceClass}")
                sb.appendLine("Subclass: ${device.deviceSubclass}")
                sb.appendLine("Protocol: ${device.deviceProtocol}")
                sb.appendLine("_________")
            }
        }

        if(usbAccessories.isNotEmpty()){
            sb.appendLine("USB Accessories:")
            usbAccessories.forEach { accessory ->
                accessory.manufacturer?.let { sb.appendLine("Manufacturer: $it") }
                accessory.model?.let { sb.appendLine("Model: $it") }
                accessory.version?.let { sb.appendLine("Version: $it") }
                accessory.serial?.let { sb.appendLine("Serial: $it") }
                accessory.description?.let { sb.appendLine("Description: $it") }
                sb.appendLine("_________")
            }
        }
        return sb.toString()
    }
}
