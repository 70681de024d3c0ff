/*
 * Stores the push and in-app switches as booleans in one private SharedPreferences file, each
 * under its own key, through a shared helper. The build config provider reads the debuggable flag
 * of the installed app.
 */
package com.velvaren.firebasemessaging

import android.content.Context
import android.content.pm.ApplicationInfo

private const val PREFERENCES_NAME = "firebase_messaging"

private class SPEnabledFlag(context: Context, private val key: String) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * An unset key reads as true, so each switch is on until something turns it off.
     */
    fun get() = preferences.getBoolean(key, true)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * get() right after the call already sees the new value.
     */
    fun set(enabled: Boolean) = preferences.edit().putBoolean(key, enabled).apply()
}

class SPPushNotificationsEnabledStoreManager(context: Context) : IPushNotificationsEnabledStoreManager {
    private val flag = SPEnabledFlag(context, "push_notifications_enabled")

    override fun isEnabled() = flag.get()

    override fun setEnabled(enabled: Boolean) = flag.set(enabled)
}

class SPInAppMessagingEnabledStoreManager(context: Context) : IInAppMessagingEnabledStoreManager {
    private val flag = SPEnabledFlag(context, "in_app_messaging_enabled")

    override fun isEnabled() = flag.get()

    override fun setEnabled(enabled: Boolean) = flag.set(enabled)
}

class BuildConfigProvider(private val context: Context) : IBuildConfigProvider {
    /**
     * `and` binds tighter than `!=`, so this masks FLAG_DEBUGGABLE out of the flags and checks
     * that the result is nonzero.
     */
    override fun isDebug() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
