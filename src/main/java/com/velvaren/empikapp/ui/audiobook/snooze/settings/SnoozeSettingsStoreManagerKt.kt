/*
 * Name of the preferences file that the snooze settings store opens.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings

internal const val SNOOZE_SETTINGS_SHARED_PREFS = "SNOOZE_SETTINGS_SHARED_PREFS"
