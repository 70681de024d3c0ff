/*
 * Holds one current value in a Variable. Subclasses read it through value, and any code can
 * observe it or replace it with setValue.
 */
package com.melsavia.empikebookreader.reader.notifier

import com.velvaren.empikapp.rx.Variable
import io.reactivex.rxjava3.core.Observable

abstract class BaseEbookNotifier<T : Any>(
    data: T,
) {

    private val variable = Variable(data)

    protected val value: T get() = variable.value

    open fun observe(): Observable<T> = variable.subject

    fun setValue(data: T) {
        variable.setValue(data)
    }
}
