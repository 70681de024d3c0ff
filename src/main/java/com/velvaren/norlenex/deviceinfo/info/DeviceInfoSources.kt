package com.velvaren.norlenex.deviceinfo.info

import android.content.Context
import android.os.Build
import com.velvaren.norlenex.deviceinfo.detectors.EmulatorDetector

/**
 * The installer package recorded for installs from Google Play.
 */
private const val GOOGLE_PLAY_STORE_PACKAGE = "com.android.vending"

/**
 * True on the stock emulator images (goldfish/ranchu hardware or a generic build).
 */
fun isEmulatorEnvironment(): Boolean =
    Build.HARDWARE in setOf("goldfish", "ranchu") || Build.FINGERPRINT.startsWith("generic")

/**
 * The two checks can disagree, so both are reported side by side.
 */
fun emulatorInfo(): String =
    "emulator environment: ${isEmulatorEnvironment()}, emulator detected: ${EmulatorDetector().isEmulator()}, " +
        "model: ${Build.MODEL}, product: ${Build.PRODUCT}, hardware: ${Build.HARDWARE}"

/**
 * The package that installed the app, or null when it was installed by other means (adb, a file).
 */
@Suppress("DEPRECATION")
private fun Context.installerPackage(): String? =
    runCatching { packageManager.getInstallerPackageName(packageName) }.getOrNull()

/**
 * An unknown installer, or a failed lookup, gives false.
 */
fun Context.isStoreInstalled(): Boolean = installerPackage() == GOOGLE_PLAY_STORE_PACKAGE

/**
 * Shows "installer: null" when the installer is unknown.
 */
fun storeInstallerInfo(context: Context): String = "installer: ${context.installerPackage()}"
