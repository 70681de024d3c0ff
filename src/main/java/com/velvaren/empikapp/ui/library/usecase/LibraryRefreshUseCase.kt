package com.velvaren.empikapp.ui.library.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the library screens that their data changed elsewhere, for example after a bookmark,
 * quote or purchase.
 */
class LibraryRefreshUseCase {

    /**
     * Holds no value: a subscriber sees only requests made after it subscribes. One subscribing to
     * the stream refresh returns therefore misses that refresh.
     */
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    fun observeRefresh(): Observable<Unit> = refreshSubject

    /**
     * Asks for a refresh; the returned stream carries this and later requests to new subscribers.
     */
    fun refresh(): Observable<Unit> = observeRefresh().also { refreshSubject.onNext(Unit) }

    /**
     * Same as refresh.
     */
    operator fun invoke() = refresh()
}
