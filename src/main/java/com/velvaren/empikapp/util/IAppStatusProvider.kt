package com.velvaren.empikapp.util

/**
 * What the app is doing now: connection and kids mode. The several names of each check are those
 * the callers use.
 */
interface IAppStatusProvider {
    fun isOnline(): Boolean
    fun isKidsMode(): Boolean
    /**
     * Offline means only "not online"; there is no separate offline setting.
     */
    fun isOfflineMode(): Boolean = !isOnline()
    fun isKidsModeEnabled(): Boolean = isKidsMode()
    fun isKidsModeActive(): Boolean = isKidsMode()
    fun isAppInKidsMode(): Boolean = isKidsMode()
    fun isChildAccountActive(): Boolean = isKidsMode()
    fun isAlternativeStyleEnabled(): Boolean = isKidsMode()
    /**
     * Always true; nothing is checked.
     */
    fun isAppInitialized(): Boolean = true
    fun isAppActive(): Boolean = isOnline()
    /**
     * Kids mode wins over connection, so a kids session offline still reports "kids".
     */
    fun getAppStatus(): String = if (isKidsMode()) "kids" else if (isOnline()) "online" else "offline"
    val isKidsApp: Boolean get() = isKidsMode()
    val isAvailable: Boolean get() = isOnline()
}
