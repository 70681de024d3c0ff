/*
 * Contract for views that can be told to accept or ignore touch events.
 */
package com.velvaren.empikapp.view.common

interface ViewWithTouchEventsLock {
    fun setTouchEventsEnabled(isEnabled: Boolean)
}
