/*
 * Holds screen state for Compose as a snapshot State and sends one-off effects through a coroutine
 * channel that is exposed as a Flow. Callers pass intents to processIntent, which hands the
 * current state to the subclass's reduce. The subclass writes back with setViewState and emits
 * effects with postEffect or postEffectValue. Rx work runs through helpers that all receive one
 * CompositeDisposable, which onCleared disposes.
 */
package com.velvaren.empikapp.mvi

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvaren.empikapp.extension.defaultOnError
import com.velvaren.empikapp.extension.subscribeAny
import com.velvaren.empikapp.extension.subscribeCompletableWith
import com.velvaren.empikapp.extension.subscribeMaybeWith
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseComposeViewModel<STATE, EFFECT, INTENT>(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
) : ViewModel() {

    /**
     * Computed once, only to seed mutableViewState, so later setViewState calls never change it.
     */
    private val cachedInitialState by lazy { createInitialState() }

    private val mutableViewState by lazy { mutableStateOf(cachedInitialState) }

    /**
     * Reading this forces the lazy chain, so createInitialState runs on first access, not while the
     * base class is still being built.
     */
    val viewState: State<STATE> get() = mutableViewState

    /**
     * A default rendezvous channel: send suspends until a collector of effectFlow receives, so an
     * effect posted with no collector waits in its launched coroutine until one appears or
     * viewModelScope is cancelled.
     */
    private val effectChannel = Channel<BaseEffect<EFFECT>>()
    /**
     * receiveAsFlow splits effects among collectors: each effect reaches one collector, not every
     * one.
     */
    val effectFlow = effectChannel.receiveAsFlow()

    abstract fun createInitialState(): STATE

    abstract fun reduce(currentState: STATE, intent: INTENT)

    /**
     * Launches a coroutine so that non-suspending callers can send; a pending send is cancelled
     * with viewModelScope when the view model is cleared.
     */
    protected fun postEffect(effect: BaseEffect<EFFECT>) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    protected fun postEffectValue(effectData: EFFECT) {
        // Wraps bare data in Effect so it fits the channel's BaseEffect type.
        postEffect(Effect(effectData))
    }

    //region Overrides

    fun setViewState(state: STATE) {
        // Writing the snapshot value causes Compose readers of viewState to recompose.
        mutableViewState.value = state
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the container handed to every rx helper below, so their subscriptions end with
        // the view model.
        compositeDisposable.dispose()
    }

    fun processIntent(intent: INTENT): Job {
        // The state is read when the coroutine runs, and the returned Job lets callers wait for or
        // cancel this reduction.
        return viewModelScope.launch { reduce(viewState.value, intent) }
    }

    //endregion Overrides

    //region Lifecycle Owner

    //region LifecycleOwner

    fun onLifecycleEvent(
        event: Lifecycle.Event
    ) {
        // ON_START, ON_STOP and ON_ANY fall through to else and are ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    /**
     * These hooks do nothing by default, so subclasses override only the ones they need.
     */
    protected open fun onCreate() = Unit

    protected open fun onResume() = Unit

    protected open fun onPause() = Unit

    protected open fun onDestroy() = Unit

    //endregion LifecycleOwner

    //endregion Lifecycle Owner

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

    /**
     * Typed variant in which onSuccess receives T rather than Any.
     */
    protected fun <T : Any> rxSubscribeMaybe(maybe: Maybe<T>, onSuccess: (T) -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny(maybe, compositeDisposable, rxAndroidTransformer, onSuccess, onError)

    /**
     * A Completable has no value, so the success slot gets an empty lambda and completion goes to
     * onComplete.
     */
    protected fun rxSubscribeCompletable(completable: Completable, onComplete: () -> Unit = {}, onError: ErrorCallback = defaultOnError()) =
        subscribeAny<Any>(completable, compositeDisposable, rxAndroidTransformer, {}, onError, onComplete)

    //endregion RX
}
