/*
 * Shows a modal bottom sheet with a title, main text, optional secondary text and a close control,
 * styled differently when kids mode is on. After the base class gets the content from
 * createContentView, onViewCreated wires the close click and sends the bundle arguments to the
 * view model as a ViewCreated intent. Each resulting state is drawn by renderState, and a
 * CloseBottomSheet effect reaches handleViewEffect, which runs onCloseAction. Subclasses may
 * override showDivider and onCloseAction to change the divider and what closing does.
 */
package com.velvaren.empikapp.ui.info

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.FInfoBottomSheetBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setWindowColors
import com.velvaren.empikapp.ui.info.model.InfoIntent
import com.velvaren.empikapp.ui.info.model.InfoViewEffect
import com.velvaren.empikapp.ui.info.model.InfoViewState
import com.velvaren.empikapp.util.viewBinding
import com.velvaren.norlenex.design.views.setTextOrGone
import com.velvaren.norlenex.design.views.utils.setKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.setKidsModeStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIBottomSheetModalKidsMode
import org.koin.androidx.viewmodel.ext.android.viewModel

open class InfoBottomSheet protected constructor() : BaseMVIBottomSheetModalKidsMode<InfoViewState, InfoViewEffect, InfoIntent, InfoBottomSheetViewModel>() {

    private var viewBinding: FInfoBottomSheetBinding by viewBinding()
    open val showDivider: Boolean = true
    /**
     * By default the sheet closes with dismissAllowingStateLoss, so a close effect that arrives
     * after the instance state is saved does not throw.
     */
    open val onCloseAction: () -> Unit = { dismissAllowingStateLoss() }

    override fun styleWindow(window: Window) {
        // Kids mode picks its own window background, and the third argument is true only when
        // neither kids mode nor dark mode is enabled.
        window.setWindowColors(
            if (isKidsModeEnabled()) R.color.kids_mode_window_background else R.color.window_background,
            R.color.navigation_bar_background,
            !(isKidsModeEnabled() || isDarkModeEnabled())
        )
    }

    override val viewModel by viewModel<InfoBottomSheetViewModel>()

    override fun handleViewEffect(viewEffect: InfoViewEffect) = when (viewEffect) {
        InfoViewEffect.CloseBottomSheet -> onCloseAction()
    }

    override fun renderState(viewState: InfoViewState): Unit = with(viewBinding) {
        infoBottomSheetTitle.setTextOrGone(viewState.title)
        infoBottomSheetText.setTextOrGone(viewState.infoText)
        // Gravity is set in both cases, so a later state with centerText false undoes an earlier
        // centered one.
        infoBottomSheetText.gravity = if (viewState.centerText) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
        infoBottomSheetSecondaryText.setTextOrGone(viewState.secondaryText)

        // The background arrives as a number and is converted to a resource id. When it is null,
        // the view keeps whatever background it already has.
        viewState.secondaryTextBackground?.let { infoBottomSheetSecondaryText.setBackgroundResource(it.toInt()) }
        // Divider visibility comes from the overridable flag, not from the state.
        infoBottomSheetDivider.isVisible = showDivider
        // A null closeText leaves the button's current text, so the layout's own label stays
        // unless a state supplies one.
        viewState.closeText?.let { infoCancelButton.text = it }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        // The binding must be stored before the root is returned, because renderState,
        // applyKidsModeStyles and onViewCreated all read it through viewBinding. The view is not
        // attached here, and the container only supplies layout parameters.
        return FInfoBottomSheetBinding.inflate(inflater, container, false).also { viewBinding = it }.root
    }

    override fun applyKidsModeStyles() {
        with(viewBinding) {
            infoBottomSheetDivider.setKidsModeDividerStyle()
            infoBottomSheetTitle.setKidsModeStyle()

            infoBottomSheetText.setKidsModeStyle()

            infoBottomSheetSecondaryText.setKidsModeStyle()
            // In kids mode, the secondary text also gets a drawable on its left side, sized to the
            // drawable's intrinsic bounds.
            infoBottomSheetSecondaryText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    infoBottomSheetSecondaryText.context,
                    R.drawable.ic_kids_mode_secondary_text
                ), null, null, null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A click does not close the sheet directly; it goes to the view model, which posts
        // CloseBottomSheet back to handleViewEffect.
        viewBinding.infoCancelButton.setOnClickAntiSpam {
            sendIntent(InfoIntent.CloseClicked)
        }

        dialog?.setCanceledOnTouchOutside(true)

        // Bundle.getBoolean yields false for a missing key, so centerText is null only when there
        // are no arguments at all. Missing strings arrive as null, and the view model falls back
        // for them.
        sendIntent(
            InfoIntent.ViewCreated(
                arguments?.getString("INFO_TEXT"),
                arguments?.getBoolean("CENTER_TEXT"),
                arguments?.getString("CLOSE_TEXT")
            )
        )
    }

    companion object
}

/**
 * These private aliases map the binding's generically named views to the roles they play in this
 * sheet, with the close button being fourthText.
 */
private val FInfoBottomSheetBinding.infoBottomSheetDivider get() = divider
private val FInfoBottomSheetBinding.infoBottomSheetTitle get() = firstText
private val FInfoBottomSheetBinding.infoBottomSheetText get() = secondText
private val FInfoBottomSheetBinding.infoBottomSheetSecondaryText get() = thirdText
private val FInfoBottomSheetBinding.infoCancelButton get() = fourthText
