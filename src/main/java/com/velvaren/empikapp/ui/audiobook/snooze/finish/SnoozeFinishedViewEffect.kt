/*
 * One-off commands from the view model: the first two show or hide the custom submit button, and
 * the others pass results to listeners before dismissal.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

import com.velvaren.empikapp.player.data.SnoozeData

sealed class SnoozeFinishedViewEffect {
    object EnableCustomSnoozeButton : SnoozeFinishedViewEffect()
    object DisableCustomSnoozeButton : SnoozeFinishedViewEffect()
    data class SetSnoozeInPlayer(val snoozeData: SnoozeData) : SnoozeFinishedViewEffect()
    data class RewindByValueInPlayer(val rewindBy: Long) : SnoozeFinishedViewEffect()
}
