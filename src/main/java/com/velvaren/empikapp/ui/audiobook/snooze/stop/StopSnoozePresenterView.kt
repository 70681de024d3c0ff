/*
 * Callbacks the stop-snooze presenter uses to close, finish or update its screen.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.stop

import com.velvaren.empikapp.mvp.IPresenterView

interface StopSnoozePresenterView : IPresenterView {
    fun dismiss()
    fun onSnoozeStopped()
    fun showRemainingTime(timeToDisplay: String)
}
