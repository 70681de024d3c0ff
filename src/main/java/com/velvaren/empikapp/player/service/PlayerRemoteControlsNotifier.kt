/*
 * Turns method calls into PlayerRemoteControlsEvent emissions: each request method pushes one
 * matching event into the shared subject, and any number of subscribers can observe it. A
 * PublishSubject replays nothing, so a subscriber sees only the requests made after it subscribed.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.model.common.AudioBook
import io.reactivex.rxjava3.subjects.PublishSubject

class PlayerRemoteControlsNotifier {
    /**
     * The subject is public so consumers can subscribe, and PublishSubject does not serialize
     * onNext, so the request methods must not be called from different threads at the same time.
     */
    val subject: PublishSubject<PlayerRemoteControlsEvent> = PublishSubject.create()

    fun requestAudiobookDataRefresh() {
        subject.onNext(PlayerRemoteControlsEvent.AudiobookDataRefreshRequested)
    }

    fun requestStartAudiobookFromBeginning(audioBook: AudioBook) {
        subject.onNext(
            PlayerRemoteControlsEvent.StartAudiobookFromBeginningRequested(
                audioBook
            )
        )
    }

    fun requestPause() {
        subject.onNext(PlayerRemoteControlsEvent.PauseRequested)
    }

    fun requestPlay() {
        subject.onNext(PlayerRemoteControlsEvent.PlayRequested)
    }

    fun requestRewind() {
        subject.onNext(PlayerRemoteControlsEvent.RewindRequested)
    }

    fun requestSkipValuesRefresh() {
        subject.onNext(PlayerRemoteControlsEvent.SkipValuesRefreshRequested)
    }

    fun requestEndSnooze() {
        subject.onNext(PlayerRemoteControlsEvent.EndSnoozeRequested)
    }

    fun requestStop() {
        subject.onNext(PlayerRemoteControlsEvent.StopRequested)
    }

    fun requestVolumeSettingsRefresh() {
        subject.onNext(PlayerRemoteControlsEvent.VolumeSettingsRefreshRequested)
    }
}
