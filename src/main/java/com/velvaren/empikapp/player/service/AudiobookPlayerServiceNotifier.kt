/*
 * Relays control commands through one shared PublishSubject; postEvent reaches current subscribers
 * only, with no replay of earlier events.
 */
package com.velvaren.empikapp.player.service

import io.reactivex.subjects.PublishSubject

class AudiobookPlayerServiceNotifier {
    private val subject = PublishSubject.create<AudiobookPlayerServiceControl>()

    fun getSubject(): PublishSubject<AudiobookPlayerServiceControl> = subject

    fun postEvent(event: AudiobookPlayerServiceControl) {
        subject.onNext(event)
    }
}
