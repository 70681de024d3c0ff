package com.velvaren.empikapp.player.service

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * PublishSubject does not replay, so late subscribers must read lastEvent for the current state.
 */
class AudioBookPlayerNotifier {

    private val eventSubject: PublishSubject<PlayerEvent> = PublishSubject.create()

    var lastEvent: PlayerEvent? = null
        private set

    var isPlaying: Boolean = false
        private set

    var isLoading: Boolean = false
        private set

    fun postEvent(event: PlayerEvent) {
        lastEvent = event
        eventSubject.onNext(event)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    /**
     * Clears state but does not complete the subject, so subscribers stay attached.
     */
    fun reset() {
        lastEvent = null
        isPlaying = false
        isLoading = false
    }

    fun getEventSubject(): PublishSubject<PlayerEvent> {
        return eventSubject
    }
}
