/*
 * Runs the same MVI wiring as the dialog base, for a plain fragment: the subclass supplies the
 * view model, content view and renderers, and this class observes state and effects between
 * onViewCreated and onDestroyView. Unlike the dialog base, it does no window styling and has no
 * setupViews hook.
 */
package com.velvaren.empikapp.mvi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

abstract class BaseMVIFragment<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    Fragment(),
    KoinScopeComponent {
    /**
     * Created on first access and closed in onDestroyView.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val appStatusProvider: IAppStatusProvider by inject()

    abstract val viewModel: ViewModel

    abstract val snackBarView: View?
    private val stateObserver = Observer<STATE> {
        renderState(it)
    }

    private val effectObserver = Observer<BaseEffect<*>> {
        handleEffect(it)
    }

    private fun handleEffect(effect: BaseEffect<*>) {
        // Effect data goes to renderEffect under an unchecked cast, CommonEffect data goes to a
        // snackbar, and any other BaseEffect is ignored.
        when (effect) {
            is Effect<*> -> {
                @Suppress("UNCHECKED_CAST")
                renderEffect(effect.data as EFFECT)
            }

            is CommonEffect<*> -> {
                showCommonEffect(effect.data, snackBarView, requireContext())
            }
        }
    }

    fun isAppOnline(): Boolean = appStatusProvider.isOnline()

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the exact observer instances undoes observeForever; without it the view model
        // would keep calling renderState after the view is gone.
        val viewModel = viewModel
        viewModel.stateLiveData.removeObserver(stateObserver)
        viewModel.effectEvent.removeObserver(effectObserver)
        closeScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshState comes before observing, and each observer receives the LiveData's latest
        // value as soon as it is added.
        viewModel.refreshState()
        viewModel.stateLiveData.observeForever(stateObserver)
        viewModel.effectEvent.observeForever(effectObserver)
    }

    abstract fun renderState(state: STATE)
    abstract fun renderEffect(event: EFFECT)

    fun sendIntent(intent: INTENT) {
        viewModel.processIntent(intent)
    }
}
