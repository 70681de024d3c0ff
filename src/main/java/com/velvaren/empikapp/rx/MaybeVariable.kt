/*
 * Holds a value and publishes it through a MaybeSubject, so subscribers get only the first value
 * passed to setValue.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.subjects.MaybeSubject

class MaybeVariable<T : Any>(default: T) {
    private var value: T = default
    
    val subject: MaybeSubject<T> = MaybeSubject.create()
    
    fun setValue(value: T) {
        this.value = value
        subject.onSuccess(value)
    }
}
