/*
 * Every helper funnels into the private run, which turns any Rx source into an Observable,
 * subscribes it on the transformer's ioScheduler, delivers on its mainThreadScheduler and adds the
 * Disposable to the shared CompositeDisposable. The view is separate state: attachView or attach
 * sets it, detachView or detach nulls it, and onDestroy or release clears the composite and then
 * detaches. Subscriptions are not tied to the view, so a callback arriving after detaching finds
 * view null. Both the transformer and the composite are constructor parameters with defaults, so a
 * subclass or test can supply its own.
 */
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
    /**
     * Null before the first attachView and again after detachView or onDestroy; only the presenter
     * assigns it, so screens go through attach and detach.
     */
    var view: V? = null
        private set

    /**
     * These three aliases read the backing field directly, so a subclass that overrides
     * presenterView does not change what they return.
     */
    val v: V? get() = view
    val attachedView: V? get() = view
    val mViewState: V? get() = view
    open val presenterView: V? get() = view

    /**
     * Open so a subclass can add its own work; attach goes through this call, so an override also
     * covers callers that use attach.
     */
    open fun attachView(view: V) {
        this.view = view
    }

    /**
     * V is erased at runtime, so this cast never fails here; a view of the wrong type fails with
     * ClassCastException only where code typed with the concrete view type first uses it.
     */
    @Suppress("UNCHECKED_CAST")
    fun attach(view: IPresenterView) = attachView(view as V)

    /**
     * Only drops the view; running subscriptions stay in the composite and keep delivering, so
     * their callbacks must cope with a null view.
     */
    fun detachView() {
        view = null
    }

    fun detach() = detachView()

    /**
     * clear rather than dispose keeps the composite usable, so subscriptions started after
     * onDestroy are still tracked and released by the next onDestroy. A subclass override has to
     * call super, or its subscriptions keep running.
     */
    open fun onDestroy() {
        compositeDisposable.clear()
        detachView()
    }

    /**
     * Same as onDestroy, so an override of onDestroy also applies here.
     */
    fun release() = onDestroy()

    /**
     * For subscriptions built without these helpers; anything added here is disposed by onDestroy
     * along with the rest.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Takes the source as Any so one body serves every Rx type. The final cast to Observable<T> is
     * unchecked, so a T that does not match the stream surfaces only inside onNext. onComplete
     * defaults to doing nothing; only the Completable helpers pass a real one, which is how their
     * onSuccess runs.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> run(
        source: Any,
        onNext: (T) -> Unit,
        onError: ErrorAction?,
        onComplete: () -> Unit = {},
    ): Disposable {
        // Maybe gives at most one item, Single exactly one, Flowable all its items without
        // backpressure, and Completable none, only completion. Anything else is cast to Observable
        // and throws ClassCastException if it is not one. Example: Maybe.empty() emits nothing, so
        // onNext never runs and only the empty onComplete does.
        val observable = when (source) {
            is Maybe<*> -> source.toObservable()
            is Single<*> -> source.toObservable()
            is Flowable<*> -> source.toObservable()
            is Completable -> source.toObservable<T>()
            else -> source as Observable<*>
        } as Observable<T>
        // subscribeOn decides where the source runs and observeOn where every callback runs, the
        // error handler included. The returned Disposable is the same one added to the composite,
        // so a caller can end one subscription early while onDestroy still covers the rest.
        return observable
            .subscribeOn(rxAndroidTransformer.ioScheduler)
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .subscribe(onNext, onError ?: ::logThrowable, onComplete)
            .also(compositeDisposable::add)
    }

    /**
     * Named for the JVM because, as a member extension, it compiles to subscribeMaybe(Maybe,
     * Function1, Function1), the same signature as the three-argument subscribeMaybe below.
     */
    @JvmName("subscribeMaybeExtension")
    fun <T> Maybe<T>.subscribeMaybe(onSuccess: (T) -> Unit = {}, onInternetError: ErrorAction? = null) =
        run(this, onSuccess, onInternetError)

    /**
     * Paired overloads per source type: the first needs the handler argument, which may still be
     * null, and the second leaves it out, so a trailing lambda binds to onSuccess and errors are
     * logged. Example: subscribe(single) { ... } picks the second one.
     */
    fun <T> subscribe(maybe: Maybe<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, null)
    fun <T> subscribe(single: Single<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(single, onSuccess, errorHandler)
    fun <T> subscribe(single: Single<T>, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, null)
    /**
     * For an Observable or Flowable the callback runs once per item, and completion is not
     * reported to the caller.
     */
    fun <T> subscribe(observable: Observable<T>, onDataChanged: (T) -> Unit, errorHandler: ErrorAction?) = run(observable, onDataChanged, errorHandler)
    fun <T> subscribe(observable: Observable<T>, onDataChanged: (T) -> Unit = {}) = run(observable, onDataChanged, null)
    fun <T> subscribe(flowable: Flowable<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(flowable, onSuccess, errorHandler)
    fun <T> subscribe(flowable: Flowable<T>, onSuccess: (T) -> Unit = {}) = run(flowable, onSuccess, null)
    /**
     * A Completable has no value, so onSuccess becomes run's onComplete and the {} given as onNext
     * is never called; every Completable overload below works this way.
     */
    fun subscribe(completable: Completable, onSuccess: () -> Unit, errorHandler: ErrorAction?) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun subscribe(completable: Completable, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, null, onSuccess)
    /**
     * Callback first; with onError last and defaulted, a trailing lambda here binds to onError,
     * not to onNext.
     */
    fun <T> subscribe(onNext: (T) -> Unit, flowable: Observable<T>, onError: ErrorAction? = null) = run(flowable, onNext, onError)

    /**
     * Mirrors subscribe overload for overload, Flowable included, with the same binding of a
     * trailing lambda.
     */
    fun <T> execute(maybe: Maybe<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(maybe, onSuccess, errorHandler)
    fun <T> execute(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, null)
    fun <T> execute(single: Single<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(single, onSuccess, errorHandler)
    fun <T> execute(single: Single<T>, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, null)
    fun <T> execute(observable: Observable<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(observable, onSuccess, errorHandler)
    fun <T> execute(observable: Observable<T>, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, null)
    fun <T> execute(flowable: Flowable<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(flowable, onSuccess, errorHandler)
    fun <T> execute(flowable: Flowable<T>, onSuccess: (T) -> Unit = {}) = run(flowable, onSuccess, null)
    fun execute(completable: Completable, onSuccess: () -> Unit, errorHandler: ErrorAction?) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun execute(completable: Completable, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, null, onSuccess)

    /**
     * No Flowable overload here; a Flowable goes through subscribe, execute or subscribeFlowable.
     */
    fun <T> subscribeSingle(maybe: Maybe<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeSingle(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, null)
    fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(single, onSuccess, errorHandler)
    fun <T> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, null)
    fun <T> subscribeSingle(observable: Observable<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(observable, onSuccess, errorHandler)
    fun <T> subscribeSingle(observable: Observable<T>, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, null)
    fun subscribeSingle(completable: Completable, onSuccess: () -> Unit, errorHandler: ErrorAction?) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun subscribeSingle(completable: Completable, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, null, onSuccess)

    /**
     * Handler before callback: a trailing lambda binds to onSuccess, and leaving the handler out
     * gives logging. Every family whose error parameter comes first behaves the same way.
     */
    fun <T> subscribeWith(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeWith(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeWith(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun subscribeWith(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Callback before handler, both defaulted: a trailing lambda binds to errorHandler. Example:
     * in subscribeSafely(single) { ... } the lambda becomes the error action and receives the
     * Throwable, while the result goes to the empty default; pass onSuccess by name or inside the
     * parentheses. Every family with this order behaves the same way.
     */
    fun <T> subscribeSafely(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeSafely(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeSafely(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSafely(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> subscribeWithFallback(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeWithFallback(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeWithFallback(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWithFallback(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Shows nothing by itself; like its neighbours it only forwards to run, so any dialog must
     * come from the handler passed in.
     */
    fun <T> subscribeWithDialog(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeWithDialog(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeWithDialog(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun subscribeWithDialog(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> subscribeSuccessAndError(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeSuccessAndError(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeSuccessAndError(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSuccessAndError(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> subscribeToEvents(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeToEvents(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeToEvents(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToEvents(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * The result still reaches onSuccess; only the default callback ignores it.
     */
    fun <T> subscribeWithoutResult(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeWithoutResult(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeWithoutResult(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeWithoutResult(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Errors are not silenced here: a null handler still sends them to logThrowable.
     */
    fun <T> subscribeSilently(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeSilently(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeSilently(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeSilently(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> executeWithResult(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> executeWithResult(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> executeWithResult(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun executeWithResult(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> executeWithHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> executeWithHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> executeWithHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeWithHandler(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> executeWithErrorHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> executeWithErrorHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> executeWithErrorHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeWithErrorHandler(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> subscribeToObservable(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeToObservable(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeToObservable(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun subscribeToObservable(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> subscribeToObservableWithError(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeToObservableWithError(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeToObservableWithError(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeToObservableWithError(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Despite the name, these accept any of the four source types, and the name selects no
     * different behaviour.
     */
    fun <T> subscribeToMaybe(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeToMaybe(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeToMaybe(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun subscribeToMaybe(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> executeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> executeMaybe(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> executeMaybe(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeMaybe(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * The non-Completable overloads still hand their value to onSuccess.
     */
    fun <T> executeCompletable(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> executeCompletable(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> executeCompletable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun executeCompletable(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    fun <T> observe(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> observe(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> observe(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun observe(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Accepts Single, Observable and Completable as well, in the same pairs as subscribe.
     */
    fun <T> subscribeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, null)
    fun <T> subscribeMaybe(single: Single<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(single, onSuccess, errorHandler)
    fun <T> subscribeMaybe(single: Single<T>, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, null)
    fun <T> subscribeMaybe(observable: Observable<T>, onSuccess: (T) -> Unit, errorHandler: ErrorAction?) = run(observable, onSuccess, errorHandler)
    fun <T> subscribeMaybe(observable: Observable<T>, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, null)
    fun subscribeMaybe(completable: Completable, onSuccess: () -> Unit, errorHandler: ErrorAction?) = run<Any>(completable, {}, errorHandler, onSuccess)
    fun subscribeMaybe(completable: Completable, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, null, onSuccess)
    /**
     * The PlaceholdersErrorHandler goes to run unchanged as the error action; when both this and
     * the ErrorAction? overload fit, Kotlin picks this one as the more specific.
     */
    fun <T> subscribeMaybe(maybe: Maybe<T>, successAction: (T) -> Unit, errorHandler: PlaceholdersErrorHandler) = run(maybe, successAction, errorHandler)
    /**
     * Callback first, then the Maybe, here named single; a trailing lambda binds to errorHandler.
     */
    fun <T> subscribeMaybe(action: (T) -> Unit, single: Maybe<T>, errorHandler: ErrorAction? = null) = run(single, action, errorHandler)

    fun <T> subscribeObservable(maybe: Maybe<T>, errorHandler: ErrorAction? = null, successAction: (T) -> Unit = {}) = run(maybe, successAction, errorHandler)
    fun <T> subscribeObservable(single: Single<T>, errorHandler: ErrorAction? = null, successAction: (T) -> Unit = {}) = run(single, successAction, errorHandler)
    fun <T> subscribeObservable(observable: Observable<T>, errorHandler: ErrorAction? = null, successAction: (T) -> Unit = {}) = run(observable, successAction, errorHandler)
    fun subscribeObservable(completable: Completable, errorHandler: ErrorAction? = null, successAction: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, successAction)
    /**
     * No error parameter, so every failure of this call is only logged.
     */
    fun <T> subscribeObservable(nextAction: (T) -> Unit, observable: Observable<T>) = run(observable, nextAction, null)

    fun <T> subscribeCompletable(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeCompletable(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeCompletable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeCompletable(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)
    /**
     * action runs on completion; as the last parameter, errorHandler takes any trailing lambda.
     */
    fun subscribeCompletable(action: () -> Unit, single: Completable, errorHandler: ErrorAction? = null) = run<Any>(single, {}, errorHandler, action)

    fun <T> subscribeTo(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeTo(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeTo(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun subscribeTo(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)
    /**
     * Besides subscribe and execute, the only helper that takes a Flowable; onNext runs once per
     * item and completion is not reported.
     */
    fun <T> subscribeFlowable(flowable: Flowable<T>, errorHandler: ErrorAction? = null, onNext: (T) -> Unit = {}) = run(flowable, onNext, errorHandler)

    /**
     * Returns the same Disposable as every other helper; it is already in the composite, so
     * onDestroy covers it whether or not the caller keeps it.
     */
    fun <T> subscribeWithDisposable(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeWithDisposable(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> subscribeWithDisposable(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)

    /**
     * internetErrorHandler is an ordinary ErrorAction: every failure goes to it, not only
     * connection failures.
     */
    fun <T> subscribeWithErrorHandler(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(maybe, onSuccess, internetErrorHandler)
    fun <T> subscribeWithErrorHandler(single: Single<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(single, onSuccess, internetErrorHandler)
    fun <T> subscribeWithErrorHandler(observable: Observable<T>, onSuccess: (T) -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run(observable, onSuccess, internetErrorHandler)
    fun subscribeWithErrorHandler(completable: Completable, onSuccess: () -> Unit = {}, internetErrorHandler: ErrorAction? = null) = run<Any>(completable, {}, internetErrorHandler, onSuccess)

    /**
     * handlers is a single ErrorAction, not a collection.
     */
    fun <T> subscribeWithErrorHandling(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(maybe, onSuccess, handlers)
    fun <T> subscribeWithErrorHandling(single: Single<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(single, onSuccess, handlers)
    fun <T> subscribeWithErrorHandling(observable: Observable<T>, onSuccess: (T) -> Unit = {}, handlers: ErrorAction? = null) = run(observable, onSuccess, handlers)
    fun subscribeWithErrorHandling(completable: Completable, onSuccess: () -> Unit = {}, handlers: ErrorAction? = null) = run<Any>(completable, {}, handlers, onSuccess)

    /**
     * In the Completable overload, onData receives no value; it runs when the Completable
     * completes.
     */
    fun <T> subscribeWithHandlers(maybe: Maybe<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(maybe, onData, onErr)
    fun <T> subscribeWithHandlers(single: Single<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(single, onData, onErr)
    fun <T> subscribeWithHandlers(observable: Observable<T>, onData: (T) -> Unit = {}, onErr: ErrorAction? = null) = run(observable, onData, onErr)
    fun subscribeWithHandlers(completable: Completable, onData: () -> Unit = {}, onErr: ErrorAction? = null) = run<Any>(completable, {}, onErr, onData)

    fun <T> subscribeIgnoringResult(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(maybe, onSuccess, errorHandler)
    fun <T> subscribeIgnoringResult(single: Single<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(single, onSuccess, errorHandler)
    fun <T> subscribeIgnoringResult(observable: Observable<T>, onSuccess: (T) -> Unit = {}, errorHandler: ErrorAction? = null) = run(observable, onSuccess, errorHandler)
    fun subscribeIgnoringResult(completable: Completable, onSuccess: () -> Unit = {}, errorHandler: ErrorAction? = null) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Same parameter order and same call as observe.
     */
    fun <T> observeEvents(maybe: Maybe<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(maybe, onSuccess, errorHandler)
    fun <T> observeEvents(single: Single<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(single, onSuccess, errorHandler)
    fun <T> observeEvents(observable: Observable<T>, errorHandler: ErrorAction? = null, onSuccess: (T) -> Unit = {}) = run(observable, onSuccess, errorHandler)
    fun observeEvents(completable: Completable, errorHandler: ErrorAction? = null, onSuccess: () -> Unit = {}) = run<Any>(completable, {}, errorHandler, onSuccess)

    /**
     * Needs the presenter as receiver, so it can be used inside a subclass or a with(presenter)
     * block; it takes no error handler, so failures are logged, and completion is ignored.
     */
    fun <T> Observable<T>.subscribeBy(onNext: (T) -> Unit) = run(this, onNext, null)
}
