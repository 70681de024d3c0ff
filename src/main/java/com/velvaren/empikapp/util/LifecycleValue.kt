/*
 * A property delegate whose value is cleared when its fragment's view is destroyed. The fragment
 * is registered once, either from the owner passed in or from the first setValue on a fragment.
 * From that fragment's onCreate on, every view lifecycle it publishes gets an observer that nulls
 * the value on destroy. Until a fragment is registered, the value simply stays until it is
 * replaced.
 */
package com.velvaren.empikapp.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value that lives as long as its fragment's view (a view binding): it is dropped when the view
 * is destroyed. Outside a fragment it is kept until replaced.
 */
class LifecycleValue<T>(owner: Any? = null) : ReadWriteProperty<Any, T> {
    /**
     * Null before the first set and after each view is destroyed.
     */
    private var value: Any? = null
    private var observedFragment: Fragment? = null

    init {
        (owner as? Fragment)?.let(::clearWithView)
    }

    /**
     * The cast is unchecked, so a cleared value is handed out as null even when T is non-null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T = value as T

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        (thisRef as? Fragment)?.let(::clearWithView)
        this.value = value
    }

    private fun clearWithView(fragment: Fragment) {
        // Only the first fragment is observed; later calls, including every later set, do nothing
        // here.
        if (observedFragment != null) return
        observedFragment = fragment
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // A lifecycle observer added after onCreate still receives that callback, so late
            // registration works.
            override fun onCreate(owner: LifecycleOwner) {
                // The LiveData observer is tied to the fragment's own lifecycle. Each view owner
                // published after a view is recreated gets its own destroy observer.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewOwner ->
                    viewOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            value = null
                        }
                    })
                }
            }
        })
    }
}

/**
 * All fifteen factories here do the same thing: each returns a new LifecycleValue for owner.
 */
fun <T> autoCleared(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> autoClearedValue(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> autoClearedBinding(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> viewBinding(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> viewBindingOf(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> fragmentViewBinding(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleViewBinding(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleBinding(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleValue(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleProperty(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleDelegate(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> lifecycleBound(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> viewLifecycle(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> viewLifecycleDelegate(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
fun <T> viewGhost(owner: Any? = null): ReadWriteProperty<Any, T> = LifecycleValue(owner)
