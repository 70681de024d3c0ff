package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the player service that the speed of the playing book was changed elsewhere.
 */
class AudiobookSpeedNotifier {
    private val subject = PublishSubject.create<AudioBookPlaybackSpeed>()

    fun observe(): Observable<AudioBookPlaybackSpeed> = subject

    fun notifySpeedChanged(speed: AudioBookPlaybackSpeed) = subject.onNext(speed)
}
