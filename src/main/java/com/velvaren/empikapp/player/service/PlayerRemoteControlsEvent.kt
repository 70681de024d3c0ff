/*
 * Lists the requests that can be sent to the player, such as play, pause, rewind, stop, refreshing
 * book data, skip values or volume settings, ending a snooze and reinitializing the player. Only
 * the start-from-beginning request carries data, which is the audiobook to restart.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.model.common.AudioBook

sealed class PlayerRemoteControlsEvent {
    object AudiobookDataRefreshRequested : PlayerRemoteControlsEvent()
    data class StartAudiobookFromBeginningRequested(val audioBook: AudioBook) :
        PlayerRemoteControlsEvent()

    object PauseRequested : PlayerRemoteControlsEvent()
    object PlayRequested : PlayerRemoteControlsEvent()
    object RewindRequested : PlayerRemoteControlsEvent()
    object SkipValuesRefreshRequested : PlayerRemoteControlsEvent()
    object EndSnoozeRequested : PlayerRemoteControlsEvent()
    object VolumeSettingsRefreshRequested : PlayerRemoteControlsEvent()
    object StopRequested : PlayerRemoteControlsEvent()
    object PlayerReinitializationRequested : PlayerRemoteControlsEvent()
}
