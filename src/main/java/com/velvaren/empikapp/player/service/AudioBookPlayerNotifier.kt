/*
 * Holds player state shared between the service and screens. postEvent records the latest
 * PlayerEvent, remembers the audiobook from AudioBookChanged events and emits the event through a
 * PublishSubject. The playing and loading flags are plain fields set separately, and setting them
 * emits nothing. reset clears the stored state but keeps the subject and its subscribers, and the
 * members at the end are other names for the same state and calls.
 */
package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.model.common.AudioBook
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class AudioBookPlayerNotifier {

    private val eventSubject: PublishSubject<PlayerEvent> = PublishSubject.create()

    var lastEvent: PlayerEvent? = null
        private set

    var isPlaying: Boolean = false
        private set

    var isLoading: Boolean = false
        private set

    private var currentAudioBook: AudioBook? = null

    fun postEvent(event: PlayerEvent) {
        // Only AudioBookChanged updates the current book; any other event leaves it as it was.
        if (event is PlayerEvent.AudioBookChanged) currentAudioBook = event.audioBook
        lastEvent = event
        // State is stored before emitting, so a subscriber that reads lastEvent inside onNext sees
        // this event.
        eventSubject.onNext(event)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    fun reset() {
        lastEvent = null
        currentAudioBook = null
        isPlaying = false
        isLoading = false
    }

    fun getEventSubject(): PublishSubject<PlayerEvent> {
        return eventSubject
    }

    // The names other screens use for the members above.
    val playerEvents: Observable<PlayerEvent> get() = eventSubject
    fun events(): Observable<PlayerEvent> = eventSubject
    fun observePlayerEvents(): Observable<PlayerEvent> = eventSubject
    fun lastEvent(): PlayerEvent? = lastEvent
    fun send(event: PlayerEvent) = postEvent(event)
    fun notifyPlayerEvent(event: PlayerEvent) = postEvent(event)
    fun updatePlayingState(playing: Boolean) = setPlaying(playing)
    fun getCurrentAudioBook(): AudioBook? = currentAudioBook
}
