package com.velvaren.empikapp.ui.audiobook.snooze.notifier

import com.velvaren.empikapp.player.data.SnoozeData
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * A wrapper to store time after which to snooze the playing audio file
 */
class SnoozeTimeCounter {
    /**
     * BehaviorSubject replays the latest pushed time to new subscribers, so late observers of
     * timeStream see the current value at once.
     */
    private val timeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    val timeStream: BehaviorSubject<Long>
        get() = timeSubject

    /**
     * Null until pushTime has been called at least once.
     */
    val lastTime: Long?
        get() = timeSubject.value

    fun pushTime(time: Long) {
        timeSubject.onNext(time)
    }

    var snoozeData: SnoozeData? = null

    var remainingTime: Long = 0

    fun hasSnoozeData(): Boolean = snoozeData != null
}
