package com.velvaren.empikapp.ui.product.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Lets another screen (e.g. a finished purchase) close the open product details screens.
 */
class RemoteCloseProductDetailsUseCase {
    /**
     * A publish subject: a close sent while no screen observes is lost.
     */
    private val subject = PublishSubject.create<Unit>()

    fun closeProductDetails() = subject.onNext(Unit)

    fun observeClose(): Observable<Unit> = subject
}
