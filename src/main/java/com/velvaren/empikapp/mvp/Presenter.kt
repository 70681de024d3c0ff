package com.velvaren.empikapp.mvp

import com.velvaren.empikapp.extension.logThrowable
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.RxAndroidTransformer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Called with the failure of a subscription; the error handlers of errorHandlers are such
 * functions.
 */
typealias ErrorAction = (Throwable) -> Unit

/**
 * Base presenter: holds the attached view and runs Rx work off the main thread, delivering results
 * on it. Every subscription is disposed in [onDestroy]. The many subscribe helpers are one and the
 * same call under the names the presenters use; a failure without a handler is logged.
 */
abstract class Presenter<V : IPresenterView>(
    private val rxAndroidTransformer: IRxAndroidTransformer = RxAndroidTransformer(),
    private val compositeDisposable: CompositeDisposable = CompositeDisposable(),
) {
    var view: V? = null
        private set

    val v: V? get() = view
    val attachedView: V? get() = view
    val mViewState: V? get() = view
    open val presenterView: V? get() = view

    open fun attachView(view: V) {
        this.view = view
    }

    @Suppress("UNCHECKED_CAST")
    fun attach(view: IPresenterView) = attachView(view as V)

    fun detachView() {
        view = null
    }

    fun detach() = detachView()

    open fun onDestroy() {
        compositeDisposable.clear()
        detachView()
    }

    fun release() = onDestroy()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> run(
        source: Any,
        onNext: (T) -> Unit,
        onError: ErrorAction?,
        onComplete: () -> Unit = {},
    ): Disposable {
        val observable = when (source) {
            is Maybe<*> -> source.toObservable()
            is Single<*> -> source.toObservable()
            is Flowable<*> -> source.toObservable()
            is Completable -> source.toObservable<T>()
            else -> source as Observable<*>
        } as Observable<T>
        return observable
            .subscribeOn(rxAndroidTransformer.ioScheduler)
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .subscribe(onNext, onError ?: ::logThrowable, onComplete)
            .also(compositeDisposable::add)
    }

    @JvmName("subscribeMaybeExtension")
    fun <T : Any> Maybe<T>.subscribeMaybe(onSuccess: (T) -> Unit = {}, onInternetError: ErrorAction? = null) =
        run(this, onSuccess, onInternetError)

    fun <T : Any> subscribe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribe(observable: Observable<T>, onDataChanged: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onDataChanged, errorHandler)
    fun <T : Any> subscribe(flowable: Flowable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(flowable, onSuccess, errorHandler)
    fun subscribe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun <T : Any> subscribe(onNext: (T) -> Unit, flowable: Observable<T>, onError: ErrorAction? = null) = run(flowable, onNext, onError)

    fun <T : Any> execute(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> execute(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> execute(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun <T : Any> execute(flowable: Flowable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(flowable, onSuccess, errorHandler)
    fun execute(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeSingle(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeSingle(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSingle(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeWith(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeWith(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeWith(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWith(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeSafely(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeSafely(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSafely(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeWithFallback(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeWithFallback(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeWithFallback(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWithFallback(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeWithDialog(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeWithDialog(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeWithDialog(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWithDialog(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeSuccessAndError(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeSuccessAndError(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeSuccessAndError(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSuccessAndError(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeToEvents(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeToEvents(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeToEvents(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToEvents(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeWithoutResult(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeWithoutResult(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeWithoutResult(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWithoutResult(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeSilently(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeSilently(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeSilently(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSilently(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> executeWithResult(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> executeWithResult(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> executeWithResult(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeWithResult(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> executeWithHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> executeWithHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> executeWithHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeWithHandler(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> executeWithErrorHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> executeWithErrorHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> executeWithErrorHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeWithErrorHandler(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeToObservable(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeToObservable(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeToObservable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToObservable(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeToObservableWithError(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeToObservableWithError(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeToObservableWithError(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToObservableWithError(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeToMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeToMaybe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeToMaybe(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToMaybe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> executeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> executeMaybe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> executeMaybe(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeMaybe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> executeCompletable(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> executeCompletable(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> executeCompletable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeCompletable(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> observe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> observe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> observe(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun observe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> subscribeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeMaybe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeMaybe(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeMaybe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun <T : Any> subscribeMaybe(maybe: Maybe<T>, successAction: (T) -> Unit, errorHandler: PlaceholdersErrorHandler) = run(maybe, successAction, errorHandler)
    fun <T : Any> subscribeMaybe(action: (T) -> Unit, single: Maybe<T>, errorHandler: ErrorAction? = null) = run(single, action, errorHandler)

    fun <T : Any> subscribeObservable(maybe: Maybe<T>, successAction: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, successAction, errorHandler)
    fun <T : Any> subscribeObservable(single: Single<T>, successAction: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, successAction, errorHandler)
    fun <T : Any> subscribeObservable(observable: Observable<T>, successAction: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, successAction, errorHandler)
    fun subscribeObservable(completable: Completable, successAction: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, successAction)
    fun <T : Any> subscribeObservable(nextAction: (T) -> Unit, observable: Observable<T>) = run(observable, nextAction, null)

    fun <T : Any> subscribeCompletable(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeCompletable(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeCompletable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeCompletable(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun subscribeCompletable(action: () -> Unit, single: Completable, errorHandler: ErrorAction? = null) = run<Any>(single, {}, errorHandler, action)

    fun <T : Any> subscribeWithErrorHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(maybe, onSuccess, internetErrorHandler)
    fun <T : Any> subscribeWithErrorHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(single, onSuccess, internetErrorHandler)
    fun <T : Any> subscribeWithErrorHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(observable, onSuccess, internetErrorHandler)
    fun subscribeWithErrorHandler(completable: Completable, onSuccess: () -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run<Any>(completable, {}, internetErrorHandler, onSuccess)

    fun <T : Any> subscribeWithErrorHandling(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(maybe, onSuccess, handlers)
    fun <T : Any> subscribeWithErrorHandling(single: Single<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(single, onSuccess, handlers)
    fun <T : Any> subscribeWithErrorHandling(observable: Observable<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(observable, onSuccess, handlers)
    fun subscribeWithErrorHandling(completable: Completable, onSuccess: () -> Unit = {}, handlers: ErrorAction? = null) = run<Any>(completable, {}, handlers, onSuccess)

    fun <T : Any> subscribeWithHandlers(maybe: Maybe<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(maybe, onData, onErr)
    fun <T : Any> subscribeWithHandlers(single: Single<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(single, onData, onErr)
    fun <T : Any> subscribeWithHandlers(observable: Observable<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(observable, onData, onErr)
    fun subscribeWithHandlers(completable: Completable, onData: () -> Unit = {}, onErr: ErrorAction? = null) = run<Any>(completable, {}, onErr, onData)

    fun <T : Any> subscribeIgnoringResult(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> subscribeIgnoringResult(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> subscribeIgnoringResult(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeIgnoringResult(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> observeEvents(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T : Any> observeEvents(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T : Any> observeEvents(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun observeEvents(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T : Any> Observable<T>.subscribeBy(onNext: (T) -> Unit) = run(this, onNext, null)
}
