/*
 * Base bottom sheet fragment that ties a screen to an MVI view model. Subclasses supply the view
 * model, the content view, the state and effect handlers and the view that snackbars attach to.
 * When the view is created, the window is dimmed and its bars are coloured, the view model is
 * initialised, and its state and effect LiveData are observed without a lifecycle owner.
 * onDestroyView removes those observers and closes the Koin scope. User actions travel back to the
 * view model through dispatchIntent.
 */
package com.velvaren.empikapp.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.velvaren.empikapp.extension.setSystemBarsColors
import com.velvaren.empikapp.mvi.BaseEffect
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.CommonEffect
import com.velvaren.empikapp.mvi.CommonEffectData
import com.velvaren.empikapp.mvi.Effect
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

abstract class MVIBottomSheetModal<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    BottomSheetDialogFragment(),
    KoinScopeComponent {

    abstract fun getViewModel(): ViewModel

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun onState(state: STATE)

    abstract fun onEffect(effect: EFFECT)

    abstract fun getSnackbarView(): View

    /**
     * Created on first access and closed in onDestroyView, so objects resolved from it live only
     * as long as the fragment's view.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val darkModeProvider: IDarkModeProvider by inject()

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    private fun isDarkModeEnabled() : Boolean = darkModeProvider.isEnabled

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState)
        .also { dialog ->
            // Show the sheet fully expanded once the dialog appears
            dialog.setOnShowListener {
                // The cast is nullable, so if no view with this id is found the listener does
                // nothing instead of throwing.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createContentView(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // Both observers were added with observeForever, so nothing detaches them automatically;
        // without this step the view model would keep calling onState and onEffect after the view
        // is gone.
        with(getViewModel()) {
            stateLiveData().removeObserver(stateObserver)
            effectLiveData().removeObserver(effectObserver)
        }
        closeScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The dim amount runs from 0 (no dimming) to 1 (fully dark), so 0.1 darkens what lies
            // behind the sheet only slightly.
            setDimAmount(0.1f)
            // The last argument is true only when dark mode is off.
            setSystemBarsColors(R.color.white, R.color.transparent, isDarkModeEnabled().not())
        }
        with(getViewModel()) {
            // init runs every time the view is created, and it runs before the observers are
            // attached.
            init()
            stateLiveData().observeForever(stateObserver)
            effectLiveData().observeForever(effectObserver)
        }
    }

    fun dispatchIntent(intent: INTENT) {
        getViewModel().processIntent(intent)
    }

    private val stateObserver = Observer<STATE> { onState(it) }
    private val effectObserver = Observer<BaseEffect<EFFECT>> { handleEffect(it) }

    /**
     * Screen-specific effects are passed to the subclass, and shared effects are shown here as
     * snackbars.
     */
    private fun handleEffect(effect: BaseEffect<EFFECT>) {
        when (effect) {
            is Effect -> onEffect(effect.data)
            is CommonEffect -> showCommonEffect(effect.data)
        }
    }

    private fun showCommonEffect(effect: CommonEffectData) {
        when (effect) {
            // Every branch anchors its snackbar on getSnackbarView; server and local errors show
            // the message they carry.
            CommonEffectData.NoInternetError -> SnackbarHelper.showNoInternetError(getSnackbarView())
            CommonEffectData.NoServerConnectionError -> SnackbarHelper.showNoServerConnectionError(getSnackbarView())
            is CommonEffectData.ServerError -> SnackbarHelper.showError(getSnackbarView(), effect.message)
            is CommonEffectData.LocalError -> SnackbarHelper.showError(getSnackbarView(), effect.message)
        }
    }

    companion object {
    }
}
