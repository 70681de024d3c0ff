/*
 * Keeps the current view and the subscriptions: attachView sets the view, detachView clears it,
 * and onDestroy does both that and compositeDisposable.clear(), after which the container still
 * accepts new subscriptions.
 */
package com.melsavia.empikebookreader.base

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Holds at most one view; every subscription goes into compositeDisposable, cleared in onDestroy.
 */
abstract class BaseEbookPresenter<V : BaseEbookView>(
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
) {
    /**
     * Renamed on the JVM so this getter does not clash with getView().
     */
    @get:JvmName("currentView")
    var view: V? = null
        private set

    fun getView(): V? = view

    fun attachView(view: V) {
        this.view = view
    }

    @Suppress("UNCHECKED_CAST")
    fun attach(view: BaseEbookView) = attachView(view as V)

    open fun detachView() {
        view = null
    }

    open fun onDestroy() {
        detachView()
        compositeDisposable.clear()
    }
}
