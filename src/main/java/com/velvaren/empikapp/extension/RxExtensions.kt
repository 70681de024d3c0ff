/*
 * Funnels Observable, Maybe, Single, Flowable and Completable subscriptions into one path: every
 * subscribe helper hands its receiver, lambdas and the caller's CompositeDisposable to
 * subscribeAny. subscribeAny first turns the source into an Observable, then schedules and
 * subscribes it. The CompositeDisposable is the only shared state, and clearing or disposing it
 * cancels every subscription made through it. The helper names do not alter behaviour: the source
 * type alone decides which callbacks can fire. batched emits (index, chunk) pairs with chunks of
 * size/count rounded up, so 10 items with count 4 give chunks of 3, 3, 3 and 1.
 */
package com.velvaren.empikapp.extension

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs the source on the io scheduler, delivers on the main thread and keeps the subscription in
 * [compositeDisposable]. All the subscribe helpers below are this call under the names their
 * callers use.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> subscribeAny(
    source: Any,
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = defaultOnError(),
    onComplete: () -> Unit = {},
): Disposable {
    // Maybe and Single convert so that a success becomes one item followed by completion, and an
    // empty Maybe becomes completion alone. Flowable.toObservable requests without limit, and a
    // Completable becomes a stream with no items that only completes or fails. Any other value
    // must already be an Observable: anything else, such as a List, throws ClassCastException out
    // of this call before anything is subscribed. The cast to Observable<T> is unchecked, so the
    // element type is not verified here.
    val observable = when (source) {
        is Maybe<*> -> source.toObservable()
        is Single<*> -> source.toObservable()
        is Flowable<*> -> source.toObservable()
        is Completable -> source.toObservable<T>()
        else -> source as Observable<*>
    } as Observable<T>
    // subscribeOn starts the upstream subscription, and so the source's own work, on the io
    // scheduler. observeOn hands every callback to the main thread in emission order. The
    // three-lambda subscribe catches an exception thrown by onNext, disposes the upstream and
    // passes it to onError; an exception thrown by onError goes to RxJava's global error handler.
    // The Disposable is added last: if the composite is already disposed, add disposes it at once
    // and later callbacks are dropped. Finished subscriptions stay in the composite until it is
    // cleared.
    return observable
        .subscribeOn(rxAndroidTransformer.ioScheduler)
        .observeOn(rxAndroidTransformer.mainThreadScheduler)
        .subscribe(onNext, onError, onComplete)
        .also(compositeDisposable::add)
}

/**
 * A null onComplete becomes a no-op, and the empty item handler is never called because a
 * Completable emits nothing; with a null onComplete only onError can observe the outcome. Unlike
 * the extension forms, onError has no default here.
 */
fun subscribeCompletableWith(
    completable: Completable,
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    onComplete: (() -> Unit)?,
    onError: (Throwable) -> Unit,
): Disposable = subscribeAny<Any>(completable, compositeDisposable, rxAndroidTransformer, {}, onError, onComplete ?: {})

/**
 * T is inferred as Any, so onSuccess gets the value untyped and runs once on success. An empty
 * Maybe calls neither onSuccess nor onError, because no onComplete is passed and subscribeAny's
 * default is a no-op.
 */
fun subscribeMaybeWith(
    maybe: Maybe<out Any>,
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    onSuccess: ((Any) -> Unit)?,
    onError: (Throwable) -> Unit,
): Disposable = subscribeAny(maybe, compositeDisposable, rxAndroidTransformer, onSuccess ?: {}, onError)

/**
 * onNext runs for every item, in order, on the main thread. Completion is not reported, since
 * onComplete keeps subscribeAny's no-op default, and a null onNext leaves only onError observable.
 */
fun subscribeObservableWith(
    observable: Observable<out Any>,
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    onNext: ((Any) -> Unit)?,
    onError: (Throwable) -> Unit,
): Disposable = subscribeAny(observable, compositeDisposable, rxAndroidTransformer, onNext ?: {}, onError)

/**
 * On a null receiver nothing happens and the call yields null. Disposing a Disposable from
 * subscribeAny does not take it out of its composite.
 */
fun Disposable?.disposeIfNotNull() = this?.dispose()

/**
 * Splits the list into [count] chunks, each emitted with its index.
 */
fun <T> List<T>.batched(count: Int): Observable<Pair<Int, List<T>>> =
    Observable.fromIterable(chunked(((size + count - 1) / count.coerceAtLeast(1)).coerceAtLeast(1)).withIndex().map { it.index to it.value })

/**
 * Composite-first form with optional lambdas; the same shape repeats under many names below. With
 * both lambdas omitted, the source still runs, every item is ignored and errors are logged through
 * defaultOnError.
 */
fun <T : Any> Observable<T>.subscribeWithTransformer(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * For a Maybe, onNext runs at most once, and an empty result reaches no callback.
 */
fun <T : Any> Maybe<T>.subscribeWithTransformer(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * A Single calls onNext exactly once on success, or onError on failure.
 */
fun <T : Any> Single<T>.subscribeWithTransformer(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * For a Completable, the lambda named onNext is passed as onComplete and runs once when the work
 * finishes. The empty item handler is never called, and T is fixed to Any because nothing in the
 * call determines it.
 */
fun Completable.subscribeWithTransformer(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * The name does not restrict the receiver: on an Observable every item still reaches onNext, and
 * completion is not reported.
 */
fun <T : Any> Observable<T>.subscribeCompletable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeCompletable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeCompletable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Within this group, only the Completable overload reports completion, through the lambda passed
 * as onNext.
 */
fun Completable.subscribeCompletable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Handlers run on the main thread, so they can touch views but hold up the UI while they run. Work
 * placed upstream of this call runs on the io scheduler instead.
 */
fun <T : Any> Observable<T>.subscribeWithHandlers(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeWithHandlers(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeWithHandlers(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * The Completable's lambda runs on the main thread once the io-side work has completed.
 */
fun Completable.subscribeWithHandlers(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * On an Observable this overload does not limit delivery to one item: onSuccess runs for every
 * emission, unlike the Single overload below.
 */
fun <T : Any> Observable<T>.subscribeSingle(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
fun <T : Any> Maybe<T>.subscribeSingle(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
fun <T : Any> Single<T>.subscribeSingle(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
/**
 * The Completable form names its lambda onSuccess, yet it is wired as the completion handler.
 */
fun Completable.subscribeSingle(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onSuccess)

/**
 * An Observable that never completes keeps its callbacks alive until the returned Disposable or
 * the composite is disposed.
 */
fun <T : Any> Observable<T>.subscribeObservable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Because toObservable adds completion right after a Maybe's success, a successful Maybe ends the
 * subscription immediately after its single onNext.
 */
fun <T : Any> Maybe<T>.subscribeObservable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeObservable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeObservable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * The success handler here is the parameter onNext; naming it onSuccess in a call does not compile
 * for this group.
 */
fun <T : Any> Observable<T>.subscribeWithSuccess(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeWithSuccess(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeWithSuccess(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * For the Completable form, onNext is the completion callback and takes no argument.
 */
fun Completable.subscribeWithSuccess(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * The returned Disposable is the same object the composite already holds. Disposing it stops only
 * this subscription; CompositeDisposable.remove both removes and disposes it.
 */
fun <T : Any> Observable<T>.subscribeWithDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeWithDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeWithDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Disposing this Completable's Disposable before the work finishes means the completion lambda
 * never runs.
 */
fun Completable.subscribeWithDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * RxJava's own member subscribeWith takes a single observer, and Kotlin prefers the member
 * whenever that call fits. Only calls that pass a composite and transformer reach these
 * extensions.
 */
fun <T : Any> Observable<T>.subscribeWith(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeWith(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeWith(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Completable also has a member subscribeWith for one observer, and the same resolution applies.
 */
fun Completable.subscribeWith(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Each call subscribes anew, so calling it twice on a cold source runs the source twice and adds
 * two independent Disposables to the composite.
 */
fun <T : Any> Observable<T>.subscribeToStream(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeToStream(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeToStream(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * A failing Completable runs onError and never the completion lambda; the two outcomes are
 * exclusive.
 */
fun Completable.subscribeToStream(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Items pass through observeOn's queue, so a value emitted while the main thread is busy is
 * delivered later, still in order and never merged with the next.
 */
fun <T : Any> Observable<T>.subscribeToState(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeToState(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeToState(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * The explicit Any type argument is needed because a Completable supplies no item type for T.
 */
fun Completable.subscribeToState(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * T is bounded by Any because RxJava 3 rejects null items; a nullable value has to be wrapped
 * before it reaches these helpers.
 */
fun <T : Any> Observable<T>.subscribeToFlag(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeToFlag(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeToFlag(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeToFlag(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * After onError or completion the subscription is finished, and no further onNext runs even if the
 * source emits more.
 */
fun <T : Any> Observable<T>.subscribeSingleResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeSingleResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeSingleResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * A Completable yields no result value; its lambda runs once on success.
 */
fun Completable.subscribeSingleResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * onError receives a failure in place of onNext. When omitted, defaultOnError passes it to
 * logThrowable, which records it in Timber and Crashlytics and does nothing else.
 */
fun <T : Any> Observable<T>.subscribeResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeResult(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * No scheduler is taken as a parameter; both come from rxAndroidTransformer. If the receiver
 * already applies subscribeOn, that earlier one, being nearer the source, decides where the source
 * runs.
 */
fun <T : Any> Observable<T>.subscribeOnScheduler(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeOnScheduler(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeOnScheduler(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * For a Completable, its upstream work also starts on io unless an earlier subscribeOn chooses
 * otherwise.
 */
fun Completable.subscribeOnScheduler(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * On a Maybe, an empty result leaves the caller with no signal, since only onNext and onError are
 * wired. Within this group, the Completable overload is the only one that observes completion.
 */
fun <T : Any> Observable<T>.subscribeMaybe(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeMaybe(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeMaybe(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Completable completion runs the lambda once; errors reach onError or, when it is omitted,
 * defaultOnError.
 */
fun Completable.subscribeMaybe(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * From here on the composite owns the subscription and keeps each entry, finished ones included,
 * until it is cleared or disposed.
 */
fun <T : Any> Observable<T>.subscribeIn(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeIn(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeIn(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeIn(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Every receiver type is accepted despite the name; only the Flowable overload below actually
 * takes a Flowable.
 */
fun <T : Any> Observable<T>.subscribeFlowable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeFlowable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * A Single passed here behaves exactly as it does under subscribeSingle.
 */
fun <T : Any> Single<T>.subscribeFlowable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * The Flowable becomes an Observable that requests every item up front. Downstream cannot slow the
 * source, and observeOn queues whatever the main thread has not yet handled.
 */
fun <T : Any> Flowable<T>.subscribeFlowable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeFlowable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Routes exactly as the group above, including its Flowable overload.
 */
fun <T : Any> Observable<T>.subscribeDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Flowable<T>.subscribeDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * No Flowable conversion applies to the Completable form; toObservable yields a stream with no
 * items.
 */
fun Completable.subscribeDisposable(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Errors are not silenced by default: onError still falls back to defaultOnError, so a failure is
 * logged to Timber and Crashlytics unless a no-op handler is passed.
 */
fun <T : Any> Observable<T>.subscribeCompletableQuietly(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeCompletableQuietly(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeCompletableQuietly(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * Passing onError = {} is what discards failures for this Completable form.
 */
fun Completable.subscribeCompletableQuietly(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * The subscription starts on io and results are observed on the main thread wherever this is
 * called from. The call returns the Disposable at once, without waiting for the source.
 */
fun <T : Any> Observable<T>.subscribeAndObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
fun <T : Any> Maybe<T>.subscribeAndObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
fun <T : Any> Single<T>.subscribeAndObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onSuccess, onError)
/**
 * Despite the parameter name onSuccess, the Completable's lambda is wired to completion.
 */
fun Completable.subscribeAndObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onSuccess)

/**
 * The add already happens inside subscribeAny, so callers need no separate step to put the
 * Disposable into the composite.
 */
fun <T : Any> Observable<T>.subscribeAndAddTo(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.subscribeAndAddTo(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.subscribeAndAddTo(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.subscribeAndAddTo(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Nothing here creates a timer; items are delivered at whatever pace the receiver emits them, each
 * on the main thread.
 */
fun <T : Any> Observable<T>.observeTicks(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.observeTicks(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.observeTicks(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
/**
 * A Completable emits no ticks; its lambda runs only once, on completion.
 */
fun Completable.observeTicks(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * After dispose, items still waiting in observeOn's queue are dropped rather than delivered.
 */
fun <T : Any> Observable<T>.myObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Maybe<T>.myObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun <T : Any> Single<T>.myObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, compositeDisposable, rxAndroidTransformer, onNext, onError)
fun Completable.myObserve(compositeDisposable: CompositeDisposable, rxAndroidTransformer: IRxAndroidTransformer, onNext: () -> Unit = {}, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny<Any>(this, compositeDisposable, rxAndroidTransformer, {}, onError, onNext)

/**
 * Handler-first order: because the first argument is a function rather than a CompositeDisposable,
 * these overloads are chosen over the composite-first subscribeWithTransformer. onSuccess is
 * required here. No Completable form exists in this order, so a Completable has to use the
 * composite-first overload.
 */
fun <T : Any> Observable<T>.subscribeWithTransformer(onSuccess: (T) -> Unit, disposables: CompositeDisposable, transformer: IRxAndroidTransformer, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, disposables, transformer, onSuccess, onError)
/**
 * For a Maybe, onSuccess runs once, or not at all when the Maybe is empty.
 */
fun <T : Any> Maybe<T>.subscribeWithTransformer(onSuccess: (T) -> Unit, disposables: CompositeDisposable, transformer: IRxAndroidTransformer, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, disposables, transformer, onSuccess, onError)
/**
 * For a Single, onSuccess runs exactly once unless the source fails.
 */
fun <T : Any> Single<T>.subscribeWithTransformer(onSuccess: (T) -> Unit, disposables: CompositeDisposable, transformer: IRxAndroidTransformer, onError: (Throwable) -> Unit = defaultOnError()) =
    subscribeAny(this, disposables, transformer, onSuccess, onError)
