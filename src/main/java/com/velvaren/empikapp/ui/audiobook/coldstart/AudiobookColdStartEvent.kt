package com.velvaren.empikapp.ui.audiobook.coldstart

/**
 * Progress of a cold start: playing a book from outside the player screen.
 */
sealed class AudiobookColdStartEvent(val isFinished: Boolean) {
    /** The book plays. */
    object Started : AudiobookColdStartEvent(true)

    /** The book could not be played. */
    data class Failed(val message: String?) : AudiobookColdStartEvent(true)

    /** The player was stopped meanwhile; the caller starts the book again. */
    object RestartPlayback : AudiobookColdStartEvent(false)
}
