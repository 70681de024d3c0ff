/*
 * Every user action and request that the sleep timer settings screen sends to its view model. The
 * data classes carry values read from the views at that moment.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.view

import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent

sealed class SnoozeSettingsIntent {
    object RequestInitialData : SnoozeSettingsIntent()
    object BackIconClicked : SnoozeSettingsIntent()
    /**
     * Hours from 0 to 23 and minutes from 0 to 59, as the screen's carousels allow.
     */
    data class DefaultListeningTimeCellClicked(val hours: Int, val minutes: Int) : SnoozeSettingsIntent()
    object SnoozeInCustomHoursCellClicked : SnoozeSettingsIntent()
    /**
     * The from hour and to hour setters share one event type and differ only in the intent.
     */
    data class SnoozeFromHourSetterEvent(val hourSetterEvent: HourSetterEvent) : SnoozeSettingsIntent()
    data class SnoozeToHourSetterEvent(val hourSetterEvent: HourSetterEvent) : SnoozeSettingsIntent()
    data class OnSaveDefaultListeningTimeClicked(val hours: Int, val minutes: Int) : SnoozeSettingsIntent()
    object OnSaveSnoozeInCustomHoursClicked : SnoozeSettingsIntent()
    data class OnAlwaysOnSwitchClicked(val checked: Boolean) : SnoozeSettingsIntent()
    data class OnDoNotStopOnPauseSwitchClicked(val checked: Boolean) : SnoozeSettingsIntent()
}
