/*
 * Gathers facts about the device and records them as analytics properties through AnalyticsHelper.
 * logDeviceProperties collects Wear OS app presence, a RootBeer check, accessibility and touch
 * exploration state, Google services availability and the API level. setExtraProperties records
 * dark mode values that the caller supplies.
 */
package com.velvaren.empikapp.ui.main.usecase

import android.content.Context
import android.content.pm.PackageManager
import com.velvaren.appstore.IGoogleServicesProvider
import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.scottyab.rootbeer.RootBeer

class DevicePropertiesAnalytics (
    private val context: Context,
    private val analyticsHelper: AnalyticsHelper,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val googleServicesProvider: IGoogleServicesProvider
) {

    /**
     * A missing AccessibilityManager counts as disabled rather than failing.
     */
    private fun isAccessibilityEnabled() =
        androidServicesProvider.getAccessibilityManager()?.isEnabled ?: false


    private fun isRooted() = RootBeer(context).n()

    /**
     * Touch exploration is read as the TalkBack flag, and a null manager again yields false.
     */
    private fun isTouchExplorationEnabled() =
        androidServicesProvider.getAccessibilityManager()?.isTouchExplorationEnabled ?: false

    private fun hasWearOsApp() : Boolean {
        // getPackageInfo throws NameNotFoundException when the package is not installed, which
        // maps to false. The returned info itself is not used.
        return try {
            context.packageManager.getPackageInfo(WEAR_OS_PACKAGE_NAME, PackageManager.GET_META_DATA)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun logDeviceProperties() {
        analyticsHelper.run {
            setWearOsPresent(hasWearOsApp())
            setRootedDevice(isRooted())
            setAccessibilityActive(isAccessibilityEnabled())
            setTalkbackActive(isTouchExplorationEnabled())
            setGoogleServicesActive(googleServicesProvider.isGoogleServicesAvailable())
            setApiLevel(androidServicesProvider.getApiLevel())
        }
    }

    /**
     * These values come from the caller rather than being read here, so they are set only when
     * this method is invoked.
     */
    fun setExtraProperties(darkModeActive: Boolean, darkModeSetting: Int) {
        analyticsHelper.run {
            setDarkModeActive(darkModeActive)
            setDarkModeSetting(darkModeSetting)
        }
    }

    companion object {
        private const val WEAR_OS_PACKAGE_NAME = "com.google.android.wearable.app"
    }
}
