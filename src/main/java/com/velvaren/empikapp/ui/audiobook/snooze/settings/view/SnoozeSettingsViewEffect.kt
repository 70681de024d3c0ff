/*
 * One-shot signals the snooze settings view model sends to the view: expand or collapse either of
 * the two cells, confirm a save, or close the screen.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.view

sealed class SnoozeSettingsViewEffect {

    object ExpandDefaultListeningTimeCell : SnoozeSettingsViewEffect()

    object CollapseDefaultListeningTimeCell : SnoozeSettingsViewEffect()

    object ExpandSnoozeInCustomHoursCell : SnoozeSettingsViewEffect()

    object CollapseSnoozeInCustomHoursCell : SnoozeSettingsViewEffect()

    object SettingsSaved : SnoozeSettingsViewEffect()

    object CloseSettings : SnoozeSettingsViewEffect()
}
