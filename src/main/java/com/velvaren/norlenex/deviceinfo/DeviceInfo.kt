/*
 * Runs root checks once through checkDevice, caches the results in object-wide fields, and exposes
 * them through isBlocked and getDeviceCode. checkDevice has to run first, because until then the
 * cached flags stay false. The device is blocked only when RootBeer, RootDetector and Crashlytics
 * all report root outside a local build. An exception is logged when a block happens, and another
 * when the three root checks disagree.
 */
package com.velvaren.norlenex.deviceinfo

import android.content.Context
import com.velvaren.norlenex.deviceinfo.detectors.EmulatorDetector
import com.velvaren.norlenex.deviceinfo.detectors.RootDetector
import com.velvaren.norlenex.deviceinfo.info.ReaderConstants
import com.velvaren.norlenex.deviceinfo.info.emulatorInfo
import com.velvaren.norlenex.deviceinfo.info.isEmulatorEnvironment
import com.velvaren.norlenex.deviceinfo.info.isStoreInstalled
import com.velvaren.norlenex.deviceinfo.info.storeInstallerInfo
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.scottyab.rootbeer.RootBeer
import timber.log.Timber

object DeviceInfo {

    private var isLocalBuild: Boolean = false
    private var deviceBlocked: Boolean = false
    private var rootBeerRooted: Boolean = false

    private fun buildSummary(context: Context): String {
        val emulatorInfo = emulatorInfo()
        val storeInstallerInfo = storeInstallerInfo(context)
        val rootStatusSummary = getRootStatus(context).second
        val crashlyticsRooted = CommonUtils.isRooted()
        return "$emulatorInfo, store installer info: $storeInstallerInfo, " +
            "RootBeer rooted: $rootBeerRooted, Device blocked: $deviceBlocked, " +
            "root mea summary: $rootStatusSummary, crashlytics root: $crashlyticsRooted"
    }

    /**
     * Puts the three root verdicts into a set, and a size above one means they disagree; for
     * example, true, false, true gives {true, false}, size 2.
     */
    private fun hasConflictingRootSignals(context: Context): Boolean {
        val states = setOf(
            rootBeerRooted,
            getRootStatus(context).first,
            CommonUtils.isRooted()
        )
        return states.size > 1
    }

    private fun isBlockedByChecks(
        context: Context,
        summary: String
    ): Boolean {
        // A summary that contains any name from blockedNames returns false before the root checks
        // are looked at. Otherwise all three root checks must say rooted, and the build must not
        // be local.
        return when {
            ReaderConstants
                .blockedNames()
                .any { summary.contains(it, ignoreCase = true) } -> false

            rootBeerRooted &&
                getRootStatus(context).first &&
                CommonUtils.isRooted() &&
                !isLocalBuild -> true

            else -> false
        }
    }

    private fun isEmulator() = EmulatorDetector().isEmulator()

    private fun getRootStatus(context: Context) = RootDetector(context).checkRoot()

    private fun reportMismatch(
        context: Context,
        summary: String
    ) {
        if (hasConflictingRootSignals(context)) {
            TestDeviceBlockedRootMismatchExceptionV3
                .report("Mismatch detected: ${getDeviceCode(context)}, $summary")
        }
    }

    fun checkDevice(isLocalBuild: Boolean, context: Context) {
        // Set first because buildSummary and the checks after it read this field.
        rootBeerRooted = RootBeer(context).isRooted

        // The summary is built before deviceBlocked is assigned, so its "Device blocked" part
        // shows the value from the previous call, which is false on the first call.
        val summary = buildSummary(context)

        DeviceInfo.isLocalBuild = isLocalBuild
        deviceBlocked = isBlockedByChecks(context, summary)

        Timber.i(
            "Device is blocked: $deviceBlocked, " +
                "isLocalBuild: $isLocalBuild, $summary"
        )

        if (deviceBlocked) {
            TestDeviceBlockedRootExceptionV3
                .report("Device is blocked: ${getDeviceCode(context)}, $summary")
        }

        reportMismatch(context, summary)
    }

    fun isBlocked() = deviceBlocked

    /*
    * 1 / 9: emulator environment
    * 2 / 8: installed from store
    * 3 / 7: local build
    * 4 / 6: RootBeer rooted
    * E / D: emulator detected
    * R / N: root detected
    * X / M: root checks are inconsistent
    * C / Z: Crashlytics reports root
    * */
    fun getDeviceCode(context: Context) = buildString {
        // Each position holds one of the two letters in the table above. For example, a
        // store-installed, non-local device with no emulator or root signals gives 9876DNMZ.
        // RootDetector runs twice here, once directly and once through hasConflictingRootSignals.
        append(if (isEmulatorEnvironment()) "1" else "9")
        append(if (context.isStoreInstalled()) "2" else "8")
        append(if (isLocalBuild) "3" else "7")
        append(if (rootBeerRooted) "4" else "6")
        append(if (isEmulator()) "E" else "D")
        append(if (getRootStatus(context).first) "R" else "N")
        append(if (hasConflictingRootSignals(context)) "X" else "M")
        append(if (CommonUtils.isRooted()) "C" else "Z")
    }
}
