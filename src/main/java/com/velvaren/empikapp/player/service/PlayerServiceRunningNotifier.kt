/*
 * Broadcasts whether the player service is running to the subscribers of a PublishSubject.
 */
package com.velvaren.empikapp.player.service

import io.reactivex.rxjava3.subjects.PublishSubject

class PlayerServiceRunningNotifier {
    val subject: PublishSubject<Boolean> = PublishSubject.create()

    fun emitRunning(isRunning: Boolean) {
        subject.onNext(isRunning)
    }
}
