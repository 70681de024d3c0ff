/*
 * Immutable snapshot the snooze settings screen renders. The custom hours are hour-of-day offsets
 * in milliseconds, and the listening time is a millisecond duration.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.view

data class SnoozeSettingsViewState(
    val snoozeAlwaysEnabledState: Boolean,
    val doNotStopSnoozeOnPauseState: Boolean,
    val defaultListeningTimeExpanded: Boolean,
    val snoozeInCustomHoursCellExpanded: Boolean,
    val defaultListeningTime: Long,
    val snoozeInCustomHoursFrom: Long,
    val snoozeInCustomHoursTo: Long,
)
