/*
 * Gives callers system services and device facts through one interface, with the Context-backed
 * implementation below. Some interface methods have default bodies that are built on the abstract
 * ones. isPlayServicesAvailable repeats isGoogleServicesAvailable, getServicesInfo wraps
 * getServicesVersion in a label, and getBatteryOptimizationStatus turns isBatteryOptimization into
 * "on" or "off". A test double therefore only has to supply the abstract methods.
 */
package com.velvaren.empikapp.util.androidservices

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * System services and device facts, behind an interface so they can be replaced in tests.
 */
interface IAndroidServicesProvider {
    fun getConnectivityManager(): ConnectivityManager
    fun getNotificationManager(): NotificationManager
    fun getAccessibilityManager(): AccessibilityManager
    fun getActivityManager(): ActivityManager
    fun getApiLevel(): Int
    fun isGoogleServicesAvailable(): Boolean
    fun isPlayServicesAvailable(): Boolean = isGoogleServicesAvailable()
    fun getServicesVersion(): String
    /**
     * An empty version gives "Google Play services " with a trailing space.
     */
    fun getServicesInfo(): String = "Google Play services ${getServicesVersion()}"
    fun isBatteryOptimization(): Boolean
    fun getBatteryOptimizationStatus(): String = if (isBatteryOptimization()) "on" else "off"
}

/**
 * Each getter asks the Context afresh on every call; nothing is cached.
 */
class AndroidServicesProvider(private val context: Context) : IAndroidServicesProvider {
    override fun getConnectivityManager() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    override fun getNotificationManager() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    override fun getAccessibilityManager() = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    override fun getActivityManager() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    override fun getApiLevel(): Int = Build.VERSION.SDK_INT
    /**
     * Only ConnectionResult.SUCCESS counts as available; any other result, or any exception thrown
     * by the check, gives false.
     */
    override fun isGoogleServicesAvailable(): Boolean = runCatching {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }.getOrDefault(false)
    override fun getServicesVersion(): String = runCatching {
        // A missing Play services package throws and so gives an empty string, as does a null
        // versionName.
        context.packageManager.getPackageInfo(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, 0).versionName
    }.getOrNull().orEmpty()
    /**
     * True when the app is not on the system's list of apps exempt from battery optimisation, so
     * the system still restricts it.
     */
    override fun isBatteryOptimization(): Boolean =
        !(context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
