/*
 * Hosts an MVI view model in a dialog fragment: a subclass supplies the view model, the content
 * view and the render methods, and this class wires them together. Once the view exists, the
 * window is styled, the view model is asked to refresh, and its state and effect streams are
 * observed until the view is destroyed. Effects are split in one place: screen-specific ones go to
 * renderEffect, shared ones to a snackbar. Intents travel the other way through sendIntent.
 */
package com.velvaren.empikapp.mvi.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.velvaren.empikapp.extension.setWindowColors
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.design.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

abstract class BaseMVIDialog<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    DialogFragment(),
    KoinScopeComponent {

    /**
     * Created on first access and closed in onDestroyView, so its lifetime is tied to one view.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val darkModeProvider: IDarkModeProvider by inject()

    private val appStatusProvider: IAppStatusProvider by inject()

    abstract val viewModel: ViewModel

    abstract val snackBarView: View?

    // When true, the window behind the dialog is not dimmed
    open fun isDimBackground(): Boolean = false

    /**
     * Kept in a field so that the same instance passed to observeForever can be removed again in
     * onDestroyView.
     */
    private val stateObserver = Observer<STATE> {
        renderState(it)
    }

    private val effectObserver = Observer<BaseEffect<*>> {
        handleEffect(it)
    }

    private fun handleEffect(effect: BaseEffect<*>) {
        // A BaseEffect that is neither Effect nor CommonEffect matches no branch and is dropped.
        when (effect) {
            is Effect<*> -> {
                // Type erasure means this cast is not checked here; the data is assumed to be of
                // the screen's EFFECT type.
                @Suppress("UNCHECKED_CAST")
                renderEffect(effect.data as EFFECT)
            }

            is CommonEffect<*> -> {
                // snackBarView may be null, in which case showCommonEffect shows nothing.
                showCommonEffect(effect.data, snackBarView, requireContext())
            }
        }
    }

    /**
     * Runs after onViewCreated, so the observers are already attached and renderState may already
     * have run with the current value before setupViews is called.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands the bottom sheet fully once the dialog is shown
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // If the dialog has no view with that id, as with a dialog that is not a bottom sheet,
            // the listener does nothing.
            bottomSheet?.let { bottomSheet ->
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    fun isAppOnline(): Boolean = appStatusProvider.isOnline()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container)
    }

    abstract fun setupViews()

    override fun onDestroyView() {
        super.onDestroyView()

        val viewModel = viewModel
        viewModel.stateLiveData.removeObserver(stateObserver)
        viewModel.effectEvent.removeObserver(effectObserver)
        closeScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = getDialog()?.window
        window?.let {
            // FLAG_DIM_BEHIND is always set, so the override only picks the amount: 0.0 when it
            // returns true, 0.1 otherwise.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(if (isDimBackground()) 0.0f else 0.1f)
            // The background is picked once per view creation, from the connection status at that
            // moment; this class does not update it later.
            it.decorView.setBackgroundResource(
                if (isAppOnline()) {
                    R.drawable.bg_dialog_online
                } else {
                    R.drawable.bg_dialog_offline
                }
            )
            // The last argument is true in light mode and false in dark mode.
            it.setWindowColors(
                R.color.dialog_window_primary,
                R.color.dialog_window_secondary,
                !isDarkModeEnabled()
            )
        }

        // refreshState runs before observing, and LiveData hands each new observer its latest
        // value as soon as it is added, so the first renderState sees what the LiveData holds
        // after this call.
        viewModel.refreshState()
        // observeForever ignores the fragment lifecycle, so these observers stay active until the
        // matching removeObserver calls in onDestroyView.
        viewModel.stateLiveData.observeForever(stateObserver)
        viewModel.effectEvent.observeForever(effectObserver)
    }

    private fun isDarkModeEnabled(): Boolean {
        return darkModeProvider.isDarkModeEnabled()
    }

    abstract fun renderState(state: STATE)
    abstract fun renderEffect(event: EFFECT)

    /**
     * Forwards a user action to the view model; the resulting state or effect comes back through
     * the observers above.
     */
    fun sendIntent(intent: INTENT) {
        viewModel.processIntent(intent)
    }

    companion object
}
