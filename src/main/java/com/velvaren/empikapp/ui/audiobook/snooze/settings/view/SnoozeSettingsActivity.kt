/*
 * Settings screen for the sleep timer, in the MVI style of its base class. onCreate sets the
 * carousel ranges and turns every click or toggle into a SnoozeSettingsIntent sent to the view
 * model. It sends the request for the stored data last. The view model answers with states, drawn
 * by handleViewState, and with one-off effects handled in onViewEffect. The view model lives in a
 * Koin scope that the activity creates lazily and closes in onDestroy.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvaren.empikapp.databinding.ASnoozeSettingsBinding
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.setVisible
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEventType
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterStatus
import com.velvaren.empikapp.util.TimeUtil
import com.velvaren.norlenex.kidsmode.ui.utils.BaseMVIKidsModeActivity
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

/**
 * Sleep timer settings: always on, keep running on pause, the default time and the hours in
 * which the timer starts by itself.
 */
class SnoozeSettingsActivity :
    BaseMVIKidsModeActivity<SnoozeSettingsViewState, SnoozeSettingsViewEffect, SnoozeSettingsIntent, SnoozeSettingsViewModel>() {

    /**
     * Created on first use; the view model below is resolved from it.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: SnoozeSettingsViewModel by ScopeCompat.viewModel(scope, this, SnoozeSettingsViewModel::class.java)

    private val viewBinding: ASnoozeSettingsBinding by lazy { ASnoozeSettingsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        with(viewBinding) {
            // Hour carousel 0 to 23, minute carousel 0 to 59. These ranges must be set before
            // handleViewState writes values into the carousels.
            timeCarousel1.minValue = 0
            timeCarousel1.maxValue = 23
            timeCarousel2.minValue = 0
            timeCarousel2.maxValue = 59
            backButton.setOnClickAntiSpam { sendIntent(SnoozeSettingsIntent.BackIconClicked) }
            enabledSwitch.setOnCheckedChangeListener { _, checked -> sendIntent(SnoozeSettingsIntent.OnAlwaysOnSwitchClicked(checked)) }
            secondSwitch.setOnCheckedChangeListener { _, checked -> sendIntent(SnoozeSettingsIntent.OnDoNotStopOnPauseSwitchClicked(checked)) }
            optionButton1.setOnClickAntiSpam {
                // Sends the carousels' current values with the tap, so the view model knows what
                // the cell was showing.
                sendIntent(SnoozeSettingsIntent.DefaultListeningTimeCellClicked(timeCarousel1.value, timeCarousel2.value))
            }
            tertiaryButton1.setOnClickAntiSpam {
                // Saves the hour and minute as the user left them on the carousels.
                sendIntent(SnoozeSettingsIntent.OnSaveDefaultListeningTimeClicked(timeCarousel1.value, timeCarousel2.value))
            }
            optionButton2.setOnClickAntiSpam { sendIntent(SnoozeSettingsIntent.SnoozeInCustomHoursCellClicked) }
            arrowView1.setOnClickAntiSpam {
                // Both arrows only ever send a single-tap increase; this one is for the from hour.
                sendIntent(SnoozeSettingsIntent.SnoozeFromHourSetterEvent(HourSetterEvent(HourSetterEventType.INCREASE, HourSetterStatus.SINGLE)))
            }
            arrowView2.setOnClickAntiSpam {
                // The same event, for the to hour.
                sendIntent(SnoozeSettingsIntent.SnoozeToHourSetterEvent(HourSetterEvent(HourSetterEventType.INCREASE, HourSetterStatus.SINGLE)))
            }
            tertiaryButton2.setOnClickAntiSpam { sendIntent(SnoozeSettingsIntent.OnSaveSnoozeInCustomHoursClicked) }
        }
        // Sent after all listeners are set, so the first state lands on a wired-up screen.
        sendIntent(SnoozeSettingsIntent.RequestInitialData)
    }

    override fun handleViewState(viewState: SnoozeSettingsViewState) {
        with(viewBinding) {
            // The switch is written only when it differs, so a state that already matches the
            // user's toggle does not set it again.
            if (enabledSwitch.isChecked != viewState.snoozeAlwaysEnabledState) enabledSwitch.isChecked = viewState.snoozeAlwaysEnabledState
            if (secondSwitch.isChecked != viewState.doNotStopSnoozeOnPauseState) secondSwitch.isChecked = viewState.doNotStopSnoozeOnPauseState
            // TimeUtil splits the stored default time into the hour and minute carousels.
            timeCarousel1.value = TimeUtil.hoursOf(viewState.defaultListeningTime).toInt()
            timeCarousel2.value = TimeUtil.minutesOf(viewState.defaultListeningTime).toInt()
            valueView1.text = TimeUtil.hoursOf(viewState.snoozeInCustomHoursFrom).toString()
            valueView2.text = TimeUtil.hoursOf(viewState.snoozeInCustomHoursTo).toString()
            // Expansion is drawn here from the state and also in onViewEffect from effects; both
            // set the same two layouts.
            optionLayout1.setVisible(viewState.defaultListeningTimeExpanded)
            optionLayout2.setVisible(viewState.snoozeInCustomHoursCellExpanded)
        }
    }

    override fun onViewEffect(viewEffect: SnoozeSettingsViewEffect) {
        when (viewEffect) {
            SnoozeSettingsViewEffect.ExpandDefaultListeningTimeCell -> viewBinding.optionLayout1.setVisible(true)
            SnoozeSettingsViewEffect.CollapseDefaultListeningTimeCell -> viewBinding.optionLayout1.setVisible(false)
            SnoozeSettingsViewEffect.ExpandSnoozeInCustomHoursCell -> viewBinding.optionLayout2.setVisible(true)
            SnoozeSettingsViewEffect.CollapseSnoozeInCustomHoursCell -> viewBinding.optionLayout2.setVisible(false)
            // Nothing to show on save; the screen stays open.
            SnoozeSettingsViewEffect.SettingsSaved -> Unit
            SnoozeSettingsViewEffect.CloseSettings -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Koin scope after super.onDestroy, so the view model's scope ends with the
        // activity.
        closeScope()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SnoozeSettingsActivity::class.java)
    }
}
