/*
 * Base DialogFragment that binds a dialog screen to an MVI view model in the same way as the
 * bottom sheet base. The subclass provides the view model, the content view, the handlers for
 * state and effects, and the snackbar anchor. onViewCreated styles the window, calls init on the
 * view model and starts forever-observers on its state and effect streams. onDestroyView removes
 * both observers and then closes the Koin scope, so these two methods must stay paired.
 */
package com.velvaren.empikapp.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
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
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

abstract class MVIDialog<STATE, EFFECT, INTENT, ViewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    DialogFragment(),
    KoinScopeComponent {

    abstract fun getViewModel(): ViewModel

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun onState(state: STATE)

    abstract fun onEffect(effect: EFFECT)

    abstract fun getSnackbarView(): View

    /**
     * Lazily created, and it must not be used after onDestroyView has closed it.
     */
    override val scope: Scope by lazy { createScope(this) }
    private val darkModeProvider: IDarkModeProvider by inject()

    private fun isDarkModeEnabled() : Boolean = darkModeProvider.isEnabled

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState)
        .also { dialog ->
            // Show a bottom sheet content fully expanded once the dialog appears
            dialog.setOnShowListener {
                // A plain dialog may not contain the Material sheet container; in that case the
                // null check skips the expand step.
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
    ) = createContentView(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
        // These observers have no lifecycle owner, so removing them here is the only thing that
        // stops callbacks from reaching a destroyed view.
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
            // A value of 0.1 on the 0 to 1 scale gives only a light dim behind the dialog.
            setDimAmount(0.1f)
            setSystemBarsColors(R.color.white, R.color.transparent, isDarkModeEnabled().not())
        }
        with(getViewModel()) {
            // init is called again on every view recreation, before any state or effect can be
            // delivered.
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
     * Effect carries screen-specific data for onEffect, and CommonEffect carries shared errors
     * that are shown as snackbars.
     */
    private fun handleEffect(effect: BaseEffect<EFFECT>) {
        when (effect) {
            is Effect -> onEffect(effect.data)
            is CommonEffect -> showCommonEffect(effect.data)
        }
    }

    private fun showCommonEffect(effect: CommonEffectData) {
        when (effect) {
            // Both connection errors use fixed snackbars, while ServerError and LocalError show
            // their own message text.
            CommonEffectData.NoInternetError -> SnackbarHelper.showNoInternetError(getSnackbarView())
            CommonEffectData.NoServerConnectionError -> SnackbarHelper.showNoServerConnectionError(getSnackbarView())
            is CommonEffectData.ServerError -> SnackbarHelper.showError(getSnackbarView(), effect.message)
            is CommonEffectData.LocalError -> SnackbarHelper.showError(getSnackbarView(), effect.message)
        }
    }

    companion object {
    }
}
