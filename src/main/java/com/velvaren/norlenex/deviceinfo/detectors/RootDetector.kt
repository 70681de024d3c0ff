/*
 * Gathers several independent root signals and folds them into one verdict. The signals are known
 * root packages, debug system properties, su binaries, a writable system directory, BusyBox and
 * test-keys build tags. checkRoot runs every probe, then turns each positive one into a label. It
 * returns true with a joined summary when any label exists, or false with null when none does.
 * Each probe catches its own errors and reports false or an empty list, so a failing probe does
 * not abort the check.
 */
package com.velvaren.norlenex.deviceinfo.detectors

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

class RootDetector(private val context: Context) {

    private companion object Const {
        private val busyboxPaths = arrayOf(
            "/system/xbin/busybox",
            "/system/bin/busybox",
            "/system/sbin/busybox",
            "/sbin/busybox",
            "/vendor/bin/busybox"
        )

        private val writablePaths = arrayOf(
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sys",
            "/sbin",
            "/etc",
            "/proc",
            "/dev"
        )
    }

    /**
     * Tries to create dummyFile in each listed directory. The first success counts as writable:
     * the file is deleted and the loop stops. Exceptions such as permission errors move on to the
     * next path.
     */
    private fun hasWritableSystemPaths(): Boolean {
        for (path in writablePaths) {
            try {
                val file = File(path, "dummyFile")
                if (file.createNewFile()) {
                    file.delete()
                    return true
                }
            } catch (_: Exception) {
            }
        }
        return false
    }

    /**
     * Runs which su and counts any line of output as su found. The process is destroyed on both
     * paths, and any Throwable gives false.
     */
    private fun hasSuInPath(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            val inputStream = process.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val result = reader.use { it.readLine() } != null
            process.destroy()
            result
        } catch (e: Throwable) {
            process?.destroy()
            false
        }
    }

    /**
     * A null TAGS gives false through the == true comparison.
     */
    private fun hasTestKeys(): Boolean = Build.TAGS?.contains("test-keys") == true

    /**
     * Calls android.os.SystemProperties.get by reflection; any reflection failure gives null,
     * which matches no dangerous value.
     */
    private fun getSystemProperty(key: String): String? = try {
        val systemProperties = Class.forName("android.os.SystemProperties")
        val get = systemProperties.getMethod("get", String::class.java)
        get.invoke(systemProperties, key) as String?
    } catch (e: Exception) {
        null
    }

    private fun hasBusyBox(): Boolean = busyboxPaths.any { File(it).exists() }

    /**
     * Returns the keys whose live value equals the listed one; for example, ro.debuggable=1 with
     * ro.secure=1 gives [ro.debuggable].
     */
    private fun getDangerousProps(): List<String> {
        val props = mapOf("ro.debuggable" to "1", "ro.secure" to "0")
        return props.filter { getSystemProperty(it.key) == it.value }.keys.toList()
    }

    private fun getRootApps(): List<String> {
        val knownRootAppsPackages = arrayOf(
            "com.kingo.root",
            "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global",
            "com.alephzain.framaroot",
            "com.dimonvideo.luckypatcher",
            "com.chelpus.luckypatcher",
            "com.chelpus.lackypatch",
            "com.topjohnwu.magisk",
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "org.meowcat.edxposed.manager",
            "cc.madkite.freedom"
        )
        return knownRootAppsPackages.filter { isPackageInstalled(it) }.toList()
    }

    private fun hasSuFiles(): Boolean {
        val paths = arrayOf(
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su"
        )
        return paths.any { File(it).exists() }
    }

    /**
     * Uses the PackageInfoFlags overload from API 33 and the int-flag overload before it. Only
     * NameNotFoundException is caught, and it means not installed.
     */
    private fun isPackageInstalled(packageName: String): Boolean = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        }
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    fun checkRoot(): Pair<Boolean, String?> {
        val detectionResults = mutableListOf<String>()

        // Every probe runs before any result is recorded, so all checks execute whether or not an
        // early one finds root.
        val rootAppsInstalled = getRootApps()
        val dangerousProps = getDangerousProps()
        val suFilesPresent = hasSuFiles()
        val suExecutablePresent = hasSuInPath()
        val writableSystemPath = hasWritableSystemPaths()
        val busyBoxInstalled = hasBusyBox()
        val testKeysPresent = hasTestKeys()

        if (rootAppsInstalled.isNotEmpty()) {
            detectionResults.add("Root Apps Installed: ${rootAppsInstalled.joinToString(", ")}")
        }
        if (dangerousProps.isNotEmpty()) {
            detectionResults.add("Dangerous Props: ${dangerousProps.joinToString(", ")}")
        }
        if (suFilesPresent) {
            detectionResults.add("SU Binary Found")
        }
        if (suExecutablePresent) {
            detectionResults.add("SU Executable Found")
        }
        if (writableSystemPath) {
            detectionResults.add("Writable System Paths")
        }
        if (busyBoxInstalled) {
            detectionResults.add("BusyBox Installed")
        }
        if (testKeysPresent) {
            detectionResults.add("Test Keys Found")
        }

        // Example: su files and test keys present gives "Root detections summary: SU Binary Found;
        // Test Keys Found".
        val summary = if (detectionResults.isEmpty()) {
            null
        } else {
            "Root detections summary: ${detectionResults.joinToString("; ")}"
        }

        summary?.let { Timber.d(it) }

        return Pair(detectionResults.isNotEmpty(), summary)
    }
}
