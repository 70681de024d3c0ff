/*
 * Forwards touch enabling or disabling to a fixed set of views that are held only weakly, so the
 * wrapper does not keep them alive. Views that have already been collected are skipped. In
 * viewsList they appear as null entries, and firstView is null when there are no views or the
 * first one has been collected.
 */
package com.velvaren.empikapp.view.common

import android.view.View

import java.lang.ref.WeakReference

class ViewsWithTouchEventsLockWrapper<T>(vararg viewsArgs: T) where T : View, T : ViewWithTouchEventsLock {

    private val views =
        viewsArgs.map { WeakReference<T>(it) }

    val firstView: T? get() = if (views.isNotEmpty()) views[0].get() else null
    val viewsList get() = views.map { it.get() }

    fun setTouchEventsEnabled(isEnabled: Boolean) {
        if (views.isNotEmpty()) {
            views.forEach { view ->
                view.get()?.let {
                    it.setTouchEventsEnabled(isEnabled)
                }
            }
        }
    }
}
