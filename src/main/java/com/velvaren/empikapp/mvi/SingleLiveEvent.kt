package com.velvaren.empikapp.mvi

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue().
 */

/**
 * A MutableLiveData that is lifecycle-aware and supports multiple observers.
 *
 * At most one observer will be notified of a change on [setValue]. In order to
 * set the value to null outside a main thread, you should call [MutableLiveData.postValue].
 *
 * @param <T> The generic type parameter.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True between a setValue and the first delivery of that value.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Adds the specified observer to the observers list within the lifespan of the specified owner. The
     * events are dispatched on the main thread. If LiveData already has data set, it will be
     * delivered to the observer.
     *
     *
     * The observer will only receive events if the owner is in [Lifecycle.State.STARTED]
     * or [Lifecycle.State.RESUMED] state (active).
     *
     *
     * If the owner moves to the [Lifecycle.State.DESTROYED] state, the observer will
     * automatically be removed.
     *
     *
     * When events are only dispatched to an active owner, there will not be any notifications for
     * events when the [LifecycleOwner] is not active. This may lead to losing important events,
     * so you can override [.observeForever] to properly communicate with the user when the
     * [LifecycleOwner] is not active.
     *
     *
     * If the caller is already in the destroyed state, [observer] will be ignored.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer is wrapped; all wrappers share one flag, so only the first to run gets the
        // event.
        super.observe(
            owner,
            Observer { e ->
                if (pending.compareAndSet(true, false)) {
                    // Re-subscription after rotation finds the flag false, so the old value is not
                    // re-sent.
                    observer.onChanged(e)
                }
            }
        )
    }

    /**
     * Sets the value. If there are active observers, the value will be dispatched to them.
     *
     * This method must be called from the main thread. If you need set a value from a background
     * thread, you can use [.postValue]
     *
     * @param value The new value
     */
    @MainThread
    override fun setValue(value: T?) {
        // Set before dispatch so wrapped observers called inside super.setValue see it; postValue
        // ends here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
