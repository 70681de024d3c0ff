/*
 * Persists the snooze settings as named long and boolean values in the preferences file named by
 * SNOOZE_SETTINGS_SHARED_PREFS, using the read and write helpers inherited from
 * MultiValueSharedPreferences. Each property reads its key on every get and writes it on every
 * set, so this object keeps no copy of the values.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings

import android.content.Context
import com.velvaren.empikapp.data.MultiValueSharedPreferences

class SnoozeSettingsStoreManager(context: Context) : MultiValueSharedPreferences(context, SNOOZE_SETTINGS_SHARED_PREFS) {
    /**
     * Key names inside the preferences file; renaming one leaves values stored under the old name
     * unread.
     */
    private companion object {
        const val DEFAULT_SNOOZE_TIME = "DEFAULT_SNOOZE_TIME"
        const val DEFAULT_SNOOZE_FROM_HOUR = "DEFAULT_SNOOZE_FROM_HOUR"
        const val DEFAULT_SNOOZE_TO_HOUR = "DEFAULT_SNOOZE_TO_HOUR"
        const val DO_NOT_STOP_SNOOZE_ON_PAUSE = "DO_NOT_STOP_SNOOZE_ON_PAUSE"
        const val ALWAYS_ENABLE_SNOOZE = "ALWAYS_ENABLE_SNOOZE"
    }

    var defaultSnoozeTime: Long
        get() = getLong(DEFAULT_SNOOZE_TIME)
        set(value) {
            setLong(DEFAULT_SNOOZE_TIME, value)
        }

    var defaultSnoozeFromHour: Long
        get() = getLong(DEFAULT_SNOOZE_FROM_HOUR)
        set(value) {
            setLong(DEFAULT_SNOOZE_FROM_HOUR, value)
        }

    var defaultSnoozeToHour: Long
        get() = getLong(DEFAULT_SNOOZE_TO_HOUR)
        set(value) {
            setLong(DEFAULT_SNOOZE_TO_HOUR, value)
        }

    /**
     * This flag passes true as the second argument to getBoolean, while alwaysEnableSnooze is read
     * through getBooleanValue instead.
     */
    var doNotStopSnoozeOnPause: Boolean
        get() = getBoolean(DO_NOT_STOP_SNOOZE_ON_PAUSE, true)
        set(value) {
            setBoolean(DO_NOT_STOP_SNOOZE_ON_PAUSE, value)
        }

    var alwaysEnableSnooze: Boolean
        get() = getBooleanValue(ALWAYS_ENABLE_SNOOZE)
        set(value) {
            setBoolean(ALWAYS_ENABLE_SNOOZE, value)
        }
}
