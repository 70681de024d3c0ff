package com.velvaren.empikapp.ui.audiobook.snooze.settings

import com.velvaren.empikapp.rx.Notifier

/**
 * Notifies subscribers when the snooze settings change
 */
class SnoozeSettingsNotifier {
    private val notifier = Notifier()

    fun notifyChange() {
        // Each call emits one event to the updates stream.
        notifier.emit()
    }

    val updates = notifier.subject
}
