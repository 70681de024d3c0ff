/*
 * Decides whether the app runs on an emulator by testing Build fields and two properties against
 * fixed patterns. isEmulator returns true as soon as any single check matches. The checks run in
 * the order written there and stop at the first hit.
 */
package com.velvaren.norlenex.deviceinfo.detectors

import android.os.Build

class EmulatorDetector {

    private fun matchesFingerprint() = Build.FINGERPRINT.let {
        (it.startsWith("google/sdk_gphone_") && it.endsWith(":user/release-keys")) ||
            it.startsWith("generic") ||
            it.startsWith("unknown")
    }

    private fun matchesHardware() = Build.HARDWARE.let {
        it.contains("goldfish") || it.contains("ranchu")
    }

    /**
     * Matches a host named Build2, or a brand and device that both start with generic.
     */
    private fun matchesBuild() = Build.HOST == "Build2" ||
        (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))

    private fun matchesManufacturer() = Build.MANUFACTURER.contains("Genymotion")

    private fun matchesModel() = Build.MODEL.let {
        it.startsWith("sdk_gphone") ||
            it.contains("google_sdk") ||
            it.contains("Emulator") ||
            it.contains("Android SDK built for x86")
    }

    private fun matchesProduct() = Build.PRODUCT.let {
        it.startsWith("sdk_gphone") ||
            it.contains("sdk_google") ||
            it == "google_sdk" ||
            it.contains("sdk") ||
            it.contains("sdk_x86") ||
            it.contains("vbox86p") ||
            it.contains("emulator") ||
            it.contains("simulator")
    }

    /**
     * Reads both keys through System.getProperty, where an absent key gives null, and null matches
     * neither value.
     */
    private fun hasQemuProperties(): Boolean {
        val qemuKernel = System.getProperty("ro.kernel.qemu")
        val secure = System.getProperty("ro.secure")
        return qemuKernel == "1" || secure == "0"
    }

    fun isEmulator(): Boolean {
        return matchesFingerprint() ||
            matchesHardware() ||
            matchesModel() ||
            matchesManufacturer() ||
            matchesBuild() ||
            matchesProduct() ||
            hasQemuProperties()
    }
}
