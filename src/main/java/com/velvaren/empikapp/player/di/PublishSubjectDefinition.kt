/*
 * Koin definition function that returns an RxJava PublishSubject of Any, creating a new one on
 * every call.
 */
package com.velvaren.empikapp.player.di

import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublishSubjectDefinition : Function2<Scope, ParametersHolder, PublishSubject<Any>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PublishSubject<Any> =
        PublishSubject.create<Any>()
}
