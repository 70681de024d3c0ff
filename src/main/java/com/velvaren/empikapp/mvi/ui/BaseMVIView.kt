/*
 * Runs the same MVI loop inside a custom FrameLayout: observing starts when the view attaches to a
 * window and is bound to a lifecycle owner found from its context. Effects are split between
 * renderEffect and a snackbar in snackBarContainer, and intents go out through sendIntent.
 */
package com.velvaren.empikapp.mvi.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.mvi.findLifecycleOwner
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

abstract class BaseMVIView<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>>(
    context: Context,
    attrs: AttributeSet
) :
    FrameLayout(context, attrs),
    KoinScopeComponent {

    override val scope: Scope by lazy { createScope(this) }

    abstract val viewModel: ViewModel

    /**
     * Resolved once, during construction, from the view's context.
     */
    val lifecycleOwner: LifecycleOwner = this.context.findLifecycleOwner()

    abstract val snackBarContainer: View

    private val stateObserver = Observer<STATE> {
        renderState(it)
    }

    private val effectObserver = Observer<BaseEffect<*>> {
        handleEffect(it)
    }

    private fun handleEffect(effect: BaseEffect<*>) {
        when (effect) {
            is Effect<*> -> {
                @Suppress("UNCHECKED_CAST")
                renderEffect(effect.data as EFFECT)
            }

            is CommonEffect<*> -> {
                // Unlike the fragment bases, the container is non-null, so showCommonEffect always
                // gets a view here.
                showCommonEffect(effect.data, snackBarContainer, context)
            }
        }
    }

    fun sendIntent(intent: INTENT) {
        viewModel.processIntent(intent)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        viewModel.refreshState()
        // observe binds the observers to lifecycleOwner, so they are removed when that owner is
        // destroyed rather than on detach; adding the same observer with the same owner on a later
        // attach is ignored by LiveData.
        viewModel.stateLiveData.observe(lifecycleOwner, stateObserver)
        viewModel.effectEvent.observe(lifecycleOwner, effectObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the Koin scope is released here; observer cleanup is left to lifecycleOwner.
        scope.close()
    }

    abstract fun renderState(state: STATE)
    abstract fun renderEffect(event: EFFECT)
}
