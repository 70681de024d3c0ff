/*
 * A bottom sheet offers three actions: extending by the same value, extending by a custom value
 * set with plus/minus buttons, or rewinding by a value picked on a seek bar. Clicks, touches and
 * slider moves become intents sent to the injected view model. The view model answers with view
 * states, which fill the texts and the rewind button's enabled flag, and with view effects, which
 * toggle the custom submit button or pass results out. The listeners are stored in fields by
 * newInstance before the sheet is shown. Each result effect calls one listener and then dismisses
 * the sheet.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvaren.empikapp.databinding.VSnoozeFinishedBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEventType
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterStatus
import com.velvaren.empikapp.util.Formatter
import com.velvaren.empikapp.util.viewBinding
import com.velvaren.norlenex.design.views.utils.applyKidsModeDividerStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeIconStyle
import com.velvaren.norlenex.design.views.utils.applyKidsModeTextStyle
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIBottomSheetModalKidsMode

class SnoozeFinishedBottomSheet : BaseMVIBottomSheetModalKidsMode<SnoozeFinishedViewState,
        SnoozeFinishedViewEffect, SnoozeFinishedIntent, SnoozeFinishedViewModel>() {

    companion object {
        /**
         * Only delegates to newInstance with the same two listeners.
         */
        fun getInstance(startSnoozeListener: (SnoozeData) -> Unit, rewindAfterSnoozeListener: (Long) -> Unit) =
            newInstance(startSnoozeListener, rewindAfterSnoozeListener)

        fun newInstance(
            startSnoozeListener: (SnoozeData) -> Unit,
            rewindAfterSnoozeListener: (Long) -> Unit
        ): SnoozeFinishedBottomSheet =
            SnoozeFinishedBottomSheet()
                .apply {
                    setStartSnoozeListener(startSnoozeListener)
                    setRewindAfterSnoozeListener(rewindAfterSnoozeListener)
                }
    }

    /**
     * Both stay null unless the setters run; the notify methods then skip the call but still
     * dismiss the sheet.
     */
    private var startSnoozeListener: ((SnoozeData) -> Unit)? = null
    private var rewindAfterSnoozeListener: ((Long) -> Unit)? = null

    override val viewModel: SnoozeFinishedViewModel by scope.inject()
    private var viewBinding: VSnoozeFinishedBinding by viewBinding()


    fun setStartSnoozeListener(function: (SnoozeData) -> Unit) {
        startSnoozeListener = function
    }

    fun setRewindAfterSnoozeListener(function: (Long) -> Unit) {
        rewindAfterSnoozeListener = function
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ConstraintLayout =
        VSnoozeFinishedBinding.inflate(inflater, parent, false)
            .apply { viewBinding = this }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initial data is requested before the listeners are wired, so the first state can fill
        // the texts regardless of user input.
        sendIntent(SnoozeFinishedIntent.RequestInitialData)
        setupListeners()
    }

    override fun handleViewEffect(viewEffect: SnoozeFinishedViewEffect) {
        // Sealed effects are matched by equality for the two objects and by type for the two data
        // classes carrying values.
        when {
            viewEffect == SnoozeFinishedViewEffect.DisableCustomSnoozeButton ->
                setCustomSnoozeButtonEnabled(false)
            viewEffect == SnoozeFinishedViewEffect.EnableCustomSnoozeButton ->
                setCustomSnoozeButtonEnabled(true)
            viewEffect is SnoozeFinishedViewEffect.SetSnoozeInPlayer ->
                notifySnoozeStarted(viewEffect.snoozeData)
            viewEffect is SnoozeFinishedViewEffect.RewindByValueInPlayer ->
                notifyRewindRequested(viewEffect.rewindBy)
        }
    }

    override fun renderViewState(viewState: SnoozeFinishedViewState) {
        with(viewBinding) {
            // Snooze lengths go through formatDuration, while the two rewind bounds go through
            // formatTime; totalText shows the start bound and elapsedText the end bound.
            snoozeFinishedExtendByCustomValue.text = Formatter.formatDuration(viewState.extendByCustomValue)
            snoozeFinishedExtendBySameValue.text = Formatter.formatDuration(viewState.extendBySameValue)
            totalText.text = Formatter.formatTime(viewState.rewindByStart)
            elapsedText.text = Formatter.formatTime(viewState.rewindByEnd)

            // Rewind availability comes from state, whereas the custom submit button is driven
            // only by effects.
            snoozeFinishedRewindSubmitButton.isEnabled = viewState.rewindButtonEnabled
        }
    }

    /**
     * Disabling hides the button rather than greying it out, so false removes it from view.
     */
    private fun setCustomSnoozeButtonEnabled(enabled: Boolean) {
        with(viewBinding.snoozeFinishedExtendByCustomSubmitButton) {
            if (enabled) show() else hide()
        }
    }

    private fun setupListeners() {
        with(viewBinding) {
            snoozeFinishedExtendByCustomPlus.setupHourSetterButton(HourSetterEventType.INCREASE)
            snoozeFinishedExtendByCustomMinus.setupHourSetterButton(HourSetterEventType.DECREASE)
            snoozeFinishedExtendBySameValue.setOnClickAntiSpam {
                sendIntent(SnoozeFinishedIntent.ExtendBySameValue)
            }
            snoozeFinishedExtendByCustomSubmitButton.setOnClickAntiSpam {
                sendIntent(SnoozeFinishedIntent.ExtendByCustomValue)
            }
            snoozeFinishedRewindSubmitButton.setOnClickAntiSpam {
                sendIntent(SnoozeFinishedIntent.RewindBySelectedValue)
            }
            // Only user-driven progress changes are reported, passing the new position as an Int.
            progressSeekBar.setOnProgressChangedByUser {
                sendIntent(SnoozeFinishedIntent.SliderMoved(it))
            }
        }
    }

    // Long press starts a continuous change, releasing stops it, a single tap changes the value once.
    private fun ImageView.setupHourSetterButton(type: HourSetterEventType) {
        setOnLongClickListener {
            sendIntent(SnoozeFinishedIntent.CustomSnoozeValueChanged(HourSetterEvent(type, HourSetterStatus.START)))
            false
        }
        // Returning false leaves the event to the view's own click and long-click handling. STOP
        // is sent on both release and cancel, so a continuous change also ends when the gesture is
        // aborted.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                sendIntent(SnoozeFinishedIntent.CustomSnoozeValueChanged(HourSetterEvent(type, HourSetterStatus.STOP)))
            }
            false
        }

        setOnClickAction {
            sendIntent(SnoozeFinishedIntent.CustomSnoozeValueChanged(HourSetterEvent(type, HourSetterStatus.SINGLE)))
        }
    }

    /**
     * The listener runs before dismissal. dismissAllowingStateLoss lets the sheet close even if
     * its state was already saved.
     */
    private fun notifySnoozeStarted(snoozeData: SnoozeData) {
        startSnoozeListener?.invoke(snoozeData)
        dismissAllowingStateLoss()
    }

    /**
     * Same order as notifySnoozeStarted, but passes the Long rewind amount from the effect.
     */
    private fun notifyRewindRequested(rewindBy: Long) {
        rewindAfterSnoozeListener?.invoke(rewindBy)
        dismissAllowingStateLoss()
    }

    /**
     * Texts, icons and dividers get their own kids-mode styles, while the two submit buttons get
     * applyKidsModeColor.
     */
    override fun applyKidsModeStyles() {
        with(viewBinding) {
            snoozeFinishedExtendTitle.applyKidsModeTextStyle()
            snoozeFinishedExtendBySameText.applyKidsModeTextStyle()
            snoozeFinishedExtendBySameValue.applyKidsModeTextStyle()
            snoozeFinishedExtendDivider.applyKidsModeDividerStyle()
            snoozeFinishedExtendByCustomText.applyKidsModeTextStyle()
            snoozeFinishedExtendByCustomPlus.applyKidsModeIconStyle()
            snoozeFinishedExtendByCustomValue.applyKidsModeTextStyle()
            snoozeFinishedExtendByCustomMinus.applyKidsModeIconStyle()
            snoozeFinishedExtendByCustomSubmitDivider.applyKidsModeDividerStyle()
            snoozeFinishedExtendByCustomSubmitButton.applyKidsModeColor()
            snoozeFinishedRewindTitle.applyKidsModeTextStyle()
            snoozeFinishedRewindSubmitButton.applyKidsModeColor()
        }
    }
}
