/*
 * Base bottom sheet for MVI screens. Subclasses supply a view model and a content view. State and
 * effect updates from the view model go to overridable hooks, and intents go back through
 * sendIntent. The sheet opens fully expanded; onViewCreated styles the window and starts
 * observing, and onDestroyView stops observing and closes the Koin scope.
 */
package com.velvaren.empikapp.mvi.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.velvaren.empikapp.extension.setWindowColors
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.design.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

abstract class BaseMVIBottomSheetModal<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    BottomSheetDialogFragment(), KoinScopeComponent {

    /**
     * The scope is created on first access to scope, tied to this fragment, and closed by
     * releaseScope from onDestroyView.
     */
    private val scopeLazy = lazy { createScope(this) }

    abstract val viewModel: ViewModel

    protected val dialogDecorView: View?
        get() = dialog?.window?.decorView

    private val darkModeLazy = inject<IDarkModeProvider>()

    private val stateObserver = Observer<STATE> {
        onStateReceived(it)
    }

    /**
     * Effect payloads are cast unchecked to EFFECT and passed to the screen hooks. CommonEffect
     * payloads are handled here against the dialog's decor view and need an attached context,
     * since requireContext throws otherwise.
     */
    private val effectObserver = Observer<BaseEffect<*>> { effect ->
        when (effect) {
            is Effect<*> -> onEffectReceived(effect.data as EFFECT)
            is CommonEffect<*> -> effect.data.handleCommonEffect(
                view = dialogDecorView,
                context = requireContext()
            )
        }
    }

    private val darkModeProvider
        get() = this.darkModeLazy.value

    override val scope: Scope
        get() = scopeLazy.value

    // Screens render and handle effects under one of these names.
    open fun onStateReceived(viewState: STATE) = renderViewState(viewState)
    open fun renderViewState(viewState: STATE) = render(viewState)
    open fun render(viewState: STATE) = onViewState(viewState)
    open fun onViewState(viewState: STATE) = renderState(viewState)
    /**
     * End of the chain onStateReceived, renderViewState, render, onViewState, renderState;
     * overriding any link stops the call from reaching later ones, and this default does nothing.
     */
    open fun renderState(viewState: STATE) = Unit

    open fun onEffectReceived(viewEffect: EFFECT) = handleViewEffect(viewEffect)
    open fun handleViewEffect(viewEffect: EFFECT) = onViewEffect(viewEffect)
    /**
     * Same chain for effects; this default drops the effect.
     */
    open fun onViewEffect(viewEffect: EFFECT) = Unit

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    open fun releaseScope() {
        closeScope()
    }

    fun isDarkMode(): Boolean = darkModeProvider.isDarkModeEnabled()

    fun sendIntent(intent: INTENT) {
        viewModel.processIntent(intent)
    }

    fun dispatchIntent(intent: INTENT) = sendIntent(intent)

    /**
     * Runs from onViewCreated; the status and navigation bar icons are dark only when dark mode is
     * off.
     */
    open fun applyWindowStyle(window: Window) {
        window.setWindowColors(
            statusColorId = R.color.b,
            navBarColorId = R.color.C,
            withDarkIcons = !isDarkMode()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits for the show listener because the sheet container is looked up inside
        // the shown dialog; if it is not found, the sheet keeps its default state.
        dialog.setOnShowListener { di -> expandSheet(dialog, di) }
        return dialog
    }

    private fun expandSheet(dialog: Dialog, di: DialogInterface) {
        (dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet))?.let { sheet ->
            BottomSheetBehavior.from(sheet).setState(
                BottomSheetBehavior.STATE_EXPANDED
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(viewModel) {
            // Both observers were added with observeForever, so no lifecycle removes them; without
            // this, updates would keep reaching a destroyed view.
            stateLiveData.removeObserver(stateObserver)
            effectEvent.removeObserver(effectObserver)
        }
        releaseScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.1F)
            applyWindowStyle(window)
        }

        with(viewModel) {
            refreshState()
            // observeForever delivers updates whatever the fragment's lifecycle state, until the
            // observer is removed in onDestroyView.
            stateLiveData.observeForever(stateObserver)
            effectEvent.observeForever(effectObserver)
        }
    }

    override fun getTheme(): Int = R.style.a

    companion object
}
