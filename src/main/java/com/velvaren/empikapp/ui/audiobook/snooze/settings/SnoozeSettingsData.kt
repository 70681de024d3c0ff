package com.velvaren.empikapp.ui.audiobook.snooze.settings

/**
 * The stored sleep timer settings; times in milliseconds. Destructured as (always enabled, do not
 * stop on pause, default time, from hour, to hour).
 */
class SnoozeSettingsData(
    val defaultSnoozeTime: Long,
    val defaultSnoozeFromHour: Long,
    val defaultSnoozeToHour: Long,
    val alwaysEnableSnooze: Boolean,
    val doNotStopSnoozeOnPause: Boolean
) {
    /**
     * Destructuring order differs from constructor order. The first two components are the
     * booleans, then the time and the two hours.
     */
    operator fun component1() = alwaysEnableSnooze
    operator fun component2() = doNotStopSnoozeOnPause
    operator fun component3() = defaultSnoozeTime
    operator fun component4() = defaultSnoozeFromHour
    operator fun component5() = defaultSnoozeToHour
}
