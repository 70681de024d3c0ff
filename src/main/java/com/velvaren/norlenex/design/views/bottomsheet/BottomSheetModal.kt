/*
 * Base for dialog fragments shown as bottom sheets. Subclasses supply the content through
 * createContentView and may attach one presenter, which is detached in onDestroy. onCreateDialog
 * sets outside-touch cancelling and a show listener that expands the sheet. onCreateView adds the
 * window fullscreen flag if setFullscreen(true) was called earlier. onViewCreated then dims the
 * area behind the sheet and colors the system bars, with icon darkness taken from the injected
 * dark mode provider.
 */
package com.velvaren.norlenex.design.views.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.velvaren.empikapp.extension.setSystemBarsColors
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.design.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

abstract class BottomSheetModal : BottomSheetDialogFragment() {

    /**
     * Only the latest presenter passed to attachPresenter is kept, and only that one is detached
     * in onDestroy.
     */
    private var presenter: Presenter<*>? = null

    private val darkModeProvider: IDarkModeProvider by inject()

    /**
     * Read only in onCreateView, so setFullscreen must run before the view is created to have any
     * effect.
     */
    private var fullscreen = false

    /**
     * Read once in onCreateDialog; a subclass overrides it with false to keep the sheet open on
     * outside taps.
     */
    open val canceledOnTouchOutside: Boolean = true

    fun isDarkModeEnabled() = darkModeProvider.isDarkModeEnabled()

    override fun getTheme() = R.style.a

    open fun applyWindowColors(window: Window) {
        // Bar icons are set dark only when dark mode is off.
        window.setSystemBarsColors(
            colorStatusId = R.color.b,
            colorNavigationId = R.color.C,
            setAppearanceDarkIcons = !isDarkModeEnabled()
        )
    }

    open fun applyColorScheme(fullscreen: Boolean) {
        // Fullscreen always uses light icons; otherwise both bars share one color and icon
        // darkness follows dark mode. Nothing happens while there is no dialog or window.
        if (fullscreen) {
            dialog?.window?.setSystemBarsColors(
                colorStatusId = R.color.f,
                colorNavigationId = R.color.C,
                setAppearanceDarkIcons = false
            )
        } else {
            dialog?.window?.setSystemBarsColors(
                colorStatusId = R.color.b,
                colorNavigationId = R.color.b,
                setAppearanceDarkIcons = !darkModeProvider.isDarkModeEnabled()
            )
        }
    }

    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
    }

    // Opens the bottom sheet fully expanded once the dialog is shown
    private fun expandSheet(dialog: Dialog, @Suppress("UNUSED_PARAMETER") di: DialogInterface) {
        // If the material sheet container is not found, the sheet state is left unchanged.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun applyFullscreenFlag() {
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            // The dialog itself is passed along because the listener only receives the
            // DialogInterface.
            setOnShowListener { di -> expandSheet(this, di) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (fullscreen) applyFullscreenFlag()
        return createContentView(inflater, container)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    protected fun <V : IPresenterView> attachPresenter(presenter: Presenter<V>, presenterView: V) {
        this.presenter = presenter
        presenter.attachView(presenterView)
    }

    override fun onDestroy() {
        // Detaching and clearing the presenter before base teardown means a later onDestroy finds
        // null and skips it.
        presenter?.detachView()
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = dialog?.window
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // On the 0 to 1 scale, 0.1 dims the content behind only slightly.
            it.setDimAmount(0.1f)
            applyWindowColors(it)
        }
    }

    companion object
}
