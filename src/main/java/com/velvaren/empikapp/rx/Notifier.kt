/*
 * Broadcasts a signal with no payload, and only current subscribers of subject receive each emit.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.subjects.PublishSubject

class Notifier {
    val subject: PublishSubject<Unit> = PublishSubject.create()
    
    fun emit() {
        subject.onNext(Unit)
    }
}
