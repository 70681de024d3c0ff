/*
 * Adapts a lambda to Transition.TransitionListener by running it from onTransitionEnd. The start,
 * cancel, pause and resume callbacks are left empty and do nothing.
 */
package com.velvaren.empikapp.extension

import androidx.transition.Transition

class TransitionEndListener(private val action: () -> Unit) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionEnd(transition: Transition) {
        action()
    }

    override fun onTransitionResume(transition: Transition) {}
}
