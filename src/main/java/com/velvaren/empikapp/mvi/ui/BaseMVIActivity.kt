package com.velvaren.empikapp.mvi.ui

import android.view.View
import androidx.lifecycle.Observer
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.ui.common.BaseActivity
import org.koin.core.component.KoinScopeComponent

/**
 * Activity side of MVI: renders each state of [viewModel], handles each one-time effect once and
 * sends intents back. Screens name the same members differently, so each has its aliases: render
 * with renderViewState / render / renderState / handleViewState, handle effects with
 * handleViewEffect / handleEffect / renderViewEffect / onViewEffect, send with sendIntent /
 * dispatchIntent / processIntent / dispatch. Common effects are shown as snackbars on the first
 * root view the screen names.
 */
abstract class BaseMVIActivity<STATE, EFFECT, INTENT, VM : BaseViewModel<STATE, EFFECT, INTENT>> :
    BaseActivity(),
    KoinScopeComponent {

    /**
     * Created on the first read of viewModel, after which provideViewModel never runs again. A
     * screen that overrides viewModel itself skips this cache.
     */
    private val providedViewModel by lazy { provideViewModel() }

    open val viewModel: VM
        get() = providedViewModel

    open fun provideViewModel(): VM = createViewModel()

    /**
     * A screen must override createViewModel, provideViewModel or viewModel. Otherwise the first
     * use throws, and that is at the latest the first onStart.
     */
    open fun createViewModel(): VM = throw IllegalStateException("${javaClass.simpleName} names no view model")

    /**
     * Stops the observers from being registered again on each onStart or on an explicit call.
     */
    private var observing = false

    /**
     * Kept as fields so that every registration uses the same observer instances.
     */
    private val stateObserver = Observer<STATE> { renderViewState(it) }

    /**
     * Effect data is cast to EFFECT unchecked, so data of another type fails only inside the
     * screen's handler. A BaseEffect that is neither kind is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    private val effectObserver = Observer<BaseEffect<*>> { effect ->
        when (effect) {
            is Effect<*> -> handleViewEffect(effect.data as EFFECT)
            is CommonEffect<*> -> showCommonEffect(effect.data, snackBarHost(), this)
        }
    }

    //region State and effects

    open fun renderViewState(viewState: STATE) = render(viewState)
    /**
     * Together with renderViewState this is one chain: each name forwards to the next and
     * handleViewState does nothing. Override one link; the later links then no longer run unless
     * the override calls super.
     */
    open fun render(viewState: STATE) = renderState(viewState)
    open fun renderState(viewState: STATE) = handleViewState(viewState)
    open fun handleViewState(viewState: STATE) = Unit

    /**
     * The same chain for effects, ending in onViewEffect, which does nothing.
     */
    open fun handleViewEffect(viewEffect: EFFECT) = handleEffect(viewEffect)
    open fun handleEffect(viewEffect: EFFECT) = renderViewEffect(viewEffect)
    open fun renderViewEffect(viewEffect: EFFECT) = onViewEffect(viewEffect)
    open fun onViewEffect(viewEffect: EFFECT) = Unit

    /**
     * All five names send to the same view model, and the first call builds it if nothing has yet.
     */
    fun sendIntent(intent: INTENT) = viewModel.processIntent(intent)
    fun dispatchIntent(intent: INTENT) = sendIntent(intent)
    fun processIntent(intent: INTENT) = sendIntent(intent)
    fun handleIntent(intent: INTENT) = sendIntent(intent)
    fun dispatch(intent: INTENT) = sendIntent(intent)

    /**
     * Starts rendering; runs at most once and is called by [onStart] when the screen has not.
     */
    fun observeViewModel() {
        if (observing) return
        observing = true
        // This activity is the owner, so values arrive only while it is at least started, and the
        // observers are removed on destroy.
        viewModel.stateLiveData.observe(this, stateObserver)
        viewModel.effectEvent.observe(this, effectObserver)
    }

    fun initMviObservers() = observeViewModel()
    fun observeState() = observeViewModel()

    override fun onStart() {
        super.onStart()
        // Runs on every start, but the flag lets only the first call register. A screen need not
        // call observeViewModel itself.
        observeViewModel()
    }

    //endregion State and effects

    //region Views the screens name (the first one set hosts common-effect snackbars)

    open val rootView: View? get() = null
    open val rootLayout: View? get() = null
    open val root: View? get() = null
    open val licenseListView: View? get() = null
    open val contentView: View? get() = null
    open fun getSnackBarContainer(): View? = null
    open fun getMainContainer(): View? = null
    open val containerView: View? get() = null
    open fun provideRootView(): View? = null
    open fun provideContainerView(): View? = null
    open fun getBindingRoot(): View? = null
    open fun getSplashView(): View? = null
    open val loadingView: View? get() = null
    open fun getLoadingLayout(): View? = null

    /**
     * The first non-null view wins, in this order; the window's content view is the fallback.
     */
    private fun snackBarHost(): View? = getSnackBarContainer() ?: rootView ?: rootLayout ?: root ?: getMainContainer()
        ?: licenseListView ?: containerView ?: contentView ?: provideRootView() ?: provideContainerView()
        ?: getBindingRoot() ?: findViewById(android.R.id.content)

    //endregion
}
