/*
 * Runs an MVI loop over LiveData. processIntent logs the intent and passes the current state to
 * reduce, whose default forwards to handleIntent. Subclasses answer by posting a new state or an
 * effect. States go into a MutableLiveData exposed through a distinctUntilChanged view, so equal
 * consecutive states reach no observer. Effects go into a SingleLiveEvent, so each set value
 * reaches one observer once. Each state, intent and effect is logged with Timber under the
 * subclass name. Aliases near the end map other method names onto postState, postEffectValue and
 * the rx helpers, which all share one CompositeDisposable that onCleared disposes.
 */
package com.velvaren.empikapp.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import com.velvaren.empikapp.extension.defaultOnError
import com.velvaren.empikapp.extension.subscribeCompletableWith
import com.velvaren.empikapp.extension.subscribeMaybeWith
import com.velvaren.empikapp.extension.subscribeObservableWith
import com.velvaren.empikapp.extension.subscribeAny
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Base class for MVI architecture view model.
 *
 * @param STATE State
 * @param EFFECT Effect
 * @param INTENT Intent
 */

abstract class BaseViewModel<STATE, EFFECT, INTENT>(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Holds null until the first non-null postState, and currentState covers that gap.
     */
    private val mutableState = MutableLiveData<STATE>()
    /**
     * distinctUntilChanged compares with equals, so posting a state equal to the last one notifies
     * nobody.
     */
    private val state: LiveData<STATE> =
        Transformations.distinctUntilChanged(mutableState)

    /**
     * SingleLiveEvent clears its pending flag on the first observer call, so with several
     * observers only one of them gets each effect.
     */
    val effectEvent = SingleLiveEvent<BaseEffect<*>>()

    /**
     * The same object as effectEvent under a second name.
     */
    val effects = effectEvent

    /**
     * Starts true, and postState overwrites it on every call.
     */
    private var silent = true

    val currentState: STATE
        get() = when (mutableState.value) {
            // Before any state is posted, each read builds a fresh initial state and does not
            // store it.
            null -> createInitialState()
            else -> mutableState.value!!
        }

    /**
     * Read from the transformer on each access rather than cached.
     */
    val scheduler: Scheduler
        get() = rxAndroidTransformer.mainThreadScheduler

    val stateLiveData: LiveData<STATE>
        get() = state

    /**
     * Gets a value that indicates whether a current state is posted as silent or not.
     */
    protected val isSilent: Boolean
        get() = silent

    /**
     * Returns its input so calls can wrap values inline, as logState(state) passed straight to the
     * LiveData does. The message is the action, a space, then the value's string form.
     */
    private fun <T> log(value: T, action: String): T {
        Timber.tag(javaClass.simpleName).d(action + " " + value)
        return value
    }

    abstract fun createInitialState(): STATE

    // View models reduce under one of these names.
    open fun reduce(currentState: STATE, intent: INTENT) = handleIntent(currentState, intent)
    /**
     * Does nothing by default, so a subclass that overrides neither reduce nor handleIntent
     * ignores every intent.
     */
    open fun handleIntent(oldState: STATE, intent: INTENT) = Unit

    private fun logEffect(effect: EFFECT): EFFECT {
        return log(value = effect, action = "Effect:")
    }

    private fun logIntent(intent: INTENT): INTENT {
        return log(value = intent, action = "Intent:")
    }

    private fun logState(state: STATE): STATE {
        return log(value = state, action = "State:")
    }

    /**
     * Logs with the Info: prefix and returns the same string.
     */
    protected fun logInfo(log: String): String {
        return log(value = log, action = "Info:")
    }

    //region Rx Subscriptions

    fun subscribeMaybe(
        maybe: Maybe<out Any>,
        onSuccess: ((Any) -> Unit)?,
        onError: ((Throwable) -> Unit)
    ): Disposable {
        // Unlike the rxSubscribe helpers, this hands the Disposable back to the caller.
        return subscribeMaybeWith(
            maybe,
            compositeDisposable,
            rxAndroidTransformer,
            onSuccess,
            onError,
        )
    }

    //endregion Rx Subscriptions

    /**
     * Posts an effect event.
     *
     * @param effect Effect
     */
    protected fun postEffect(effect: BaseEffect<EFFECT>) {
        effectEvent.setOrPostValue(logEffect(effect = effect as EFFECT) as BaseEffect<*>)
    }

    protected fun postEffectValue(data: EFFECT) {
        // Wraps the data in Effect before posting.
        postEffect(Effect(data) as BaseEffect<EFFECT>)
    }

    /**
     * Refreshes current state.
     *
     *
     * Used to restore initial view state.
     */
    fun refreshState() {
        // Posts with silent set to true, so isSilent reads true afterwards, which lets subclasses
        // tell a reset from a normal update.
        postState(createInitialState(), true)
    }

    /**
     * Posts state to be subscribed.
     *
     * @param state State to post
     * @param silent Whether state should be posted as a silent or not
     */
    fun postState(state: STATE, silent: Boolean = false) {
        // Set before the null check, so isSilent changes even when a null state is skipped.
        this.silent = silent
        if (null != state) {
            // Logs the state and then stores it, and the distinct view still drops it if it equals
            // the previous value.
            mutableState.setOrPostValue(logState(state))
        }
    }

    /**
     * Process intent with reducer.
     *
     * @param intent Intent to process
     */
    fun processIntent(intent: INTENT) {
        // Runs on the caller's thread before returning. Before any state is posted, the reducer
        // gets a fresh initial state.
        reduce(currentState, logIntent(intent))
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the subscriptions made through the helpers, which are all handed this container.
        compositeDisposable.dispose()
    }

    //region RX

    protected fun rxSubscribe(
        completable: Completable,
        onComplete: CompletableCallback? = null,
        onError: ErrorCallback = defaultOnError(),
    ) {
        subscribeCompletableWith(
            completable,
            compositeDisposable,
            rxAndroidTransformer,
            onComplete,
            onError,
        )
    }

    protected fun rxSubscribe(
        maybe: Maybe<Any>,
        onSuccess: MaybeCallback? = null,
        onError: ErrorCallback = defaultOnError(),
    ) {
        subscribeMaybeWith(
            maybe,
            compositeDisposable,
            rxAndroidTransformer,
            onSuccess,
            onError,
        )
    }

    fun rxSubscribe(
        observable: Observable<Any>,
        onNext: ((Any) -> Unit)? = null,
        onError: ErrorCallback = defaultOnError(),
    ) {
        // Observable variant, in which onNext may be null.
        subscribeObservableWith(
            observable,
            compositeDisposable,
            rxAndroidTransformer,
            onNext,
            onError,
        )
    }

    //endregion RX

    //region Names the view models use

    val viewState: STATE
        get() = currentState

    /**
     * setState and updateState both call postState with silent false.
     */
    protected fun setState(state: STATE) = postState(state)

    protected fun updateState(state: STATE) = postState(state)

    /**
     * These effect names all wrap their argument in Effect through postEffectValue.
     */
    protected fun emitViewEffect(effect: EFFECT) = postEffectValue(effect)

    protected fun postViewEffect(effect: EFFECT) = postEffectValue(effect)

    @JvmName("postEffectData")
    protected fun postEffect(effect: EFFECT) = postEffectValue(effect)

    @JvmName("rxSubscribeSource")
    protected fun <T : Any> rxSubscribe(source: Maybe<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(source, compositeDisposable, rxAndroidTransformer, onSuccess, onError)

    /**
     * observe passes no onError argument to subscribeAny.
     */
    protected fun <T : Any> observe(observable: Observable<T>, onNext: (T) -> Unit) =
        subscribeAny(observable, compositeDisposable, rxAndroidTransformer, onNext)

    protected fun <T : Any> observe(maybe: Maybe<T>, onSuccess: (T) -> Unit) =
        subscribeAny(maybe, compositeDisposable, rxAndroidTransformer, onSuccess)

    /**
     * observeSubject and execute only forward to observe.
     */
    protected fun <T : Any> observeSubject(subject: Observable<T>, onNext: (T) -> Unit) = observe(subject, onNext)

    protected fun <T : Any> execute(maybe: Maybe<T>, onSuccess: (T) -> Unit) = observe(maybe, onSuccess)

    /**
     * Forwards to the rxSubscribe overload that takes Maybe<T>.
     */
    protected fun <T : Any> subscribe(source: Maybe<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        rxSubscribe(source, onSuccess, onError)

    /**
     * Uses the completion and error defaults of rxSubscribeCompletable.
     */
    protected fun subscribeCompletable(completable: Completable) = rxSubscribeCompletable(completable)

    protected fun postCommonEffect(effect: CommonEffect<EFFECT>) = postEffect(effect)

    /**
     * Extension form: someEffect.postAsEffectValue() posts it the same way as
     * postEffectValue(someEffect).
     */
    protected fun EFFECT.postAsEffectValue() = postEffectValue(this)

    /**
     * Takes a wrapped effect or the bare effect data.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun sendEffect(effect: Any?) =
        if (effect is BaseEffect<*>) postEffect(effect as BaseEffect<EFFECT>) else postEffectValue(effect as EFFECT)

    /**
     * Typed form that skips the runtime type check of the Any? overload.
     */
    @JvmName("sendBaseEffect")
    protected fun sendEffect(effect: BaseEffect<EFFECT>) = postEffect(effect)

    /**
     * Typed Maybe subscription. The overloads below only reorder arguments, or wrap a MaybeSource
     * with Maybe.wrap, before calling this.
     */
    fun <T : Any> rxSubscribeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(maybe, compositeDisposable, rxAndroidTransformer, onSuccess, onError)

    @JvmName("rxSubscribeMaybeUpstream")
    fun <T : Any> rxSubscribeMaybe(onSuccess: (T) -> Unit, upstream: Maybe<T>, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeMaybe(upstream, onSuccess, onError)

    /**
     * Maybe.wrap turns a plain MaybeSource into a Maybe and returns it unchanged if it already is
     * one.
     */
    @JvmName("rxSubscribeMaybeSource")
    fun <T : Any> rxSubscribeMaybe(disposable: MaybeSource<T>, onSuccess: (T) -> Unit, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeMaybe(Maybe.wrap(disposable), onSuccess, onError)

    @JvmName("rxSubscribeMaybeFunc")
    fun <T : Any> rxSubscribeMaybe(onSuccessFunc: (T) -> Unit, maybe: MaybeSource<T>, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeMaybe(Maybe.wrap(maybe), onSuccessFunc, onError)

    /**
     * Receiver form in which the Maybe itself is the source.
     */
    @JvmName("rxSubscribeMaybeReceiver")
    fun <T : Any> Maybe<T>.rxSubscribeMaybe(onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeMaybe(this, onSuccess, onError)

    fun <T : Any> Maybe<T>.rxSubscribeMaybeDisposable(onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeMaybe(this, onSuccess, onError)

    /**
     * The same helper for a Single.
     */
    fun <T : Any> rxSubscribeSingle(single: Single<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(single, compositeDisposable, rxAndroidTransformer, onSuccess, onError)

    fun <T : Any> rxSubscribeObservable(observable: Observable<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(observable, compositeDisposable, rxAndroidTransformer, onSuccess, onError)

    @JvmName("rxSubscribeObservableOnNext")
    fun <T : Any> rxSubscribeObservable(observable: ObservableSource<T>, onNext: (T) -> Unit, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(observable, compositeDisposable, rxAndroidTransformer, onNext, onError)

    /**
     * A Completable emits no item, so the success slot gets an empty lambda and completion goes to
     * onComplete.
     */
    fun rxSubscribeCompletable(completable: Completable, onComplete: () -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny<Any>(completable, compositeDisposable, rxAndroidTransformer, {}, onError, onComplete)

    /**
     * The same call with the callback first, where onSuccess becomes onComplete.
     */
    @JvmName("rxSubscribeCompletableDisposable")
    fun rxSubscribeCompletable(onSuccess: () -> Unit, disposable: Completable, onError: ErrorCallback = defaultOnError()) =
        rxSubscribeCompletable(disposable, onSuccess, onError)

    //endregion Names the view models use

    companion object
}
