/*
 * Holds the latest value and pushes each update to subject; late subscribers get only later
 * updates but can read value.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.subjects.PublishSubject

class Variable<T : Any>(default: T) {
    var value: T = default
        private set
    
    val subject: PublishSubject<T> = PublishSubject.create()
    
    fun setValue(value: T) {
        this.value = value
        subject.onNext(value)
    }
}
