/*
 * Drives the snooze settings screen: handleIntent routes each intent to a handler that does one or
 * more of three things: posts a copy of the state snapshot it was given, posts a one-shot effect,
 * or writes a setting through SnoozeSettingsUseCase. The custom-hours pickers keep their latest
 * value in two BehaviorSubjects. Single steps and the 100 ms auto-repeat timers both read and
 * advance these subjects, so a press-and-hold continues from the last stepped hour. Auto-repeat
 * runs from a START event until a STOP event clears the shared CompositeDisposable. All times are
 * held as milliseconds.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings.view

import com.velvaren.empikapp.extension.observeTicks
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEventType
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SnoozeSettingsViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val snoozeSettingsUseCase: SnoozeSettingsUseCase,
) : BaseViewModel<SnoozeSettingsViewState, SnoozeSettingsViewEffect, SnoozeSettingsIntent>(
    rxAndroidTransformer,
    compositeDisposable,
) {

    /**
     * Defaults used until RequestInitialData loads stored values: custom hours run from 12:00 to
     * 22:00, which is 43,200,000 and 79,200,000 ms.
     */
    private val initialState = SnoozeSettingsViewState(
        snoozeAlwaysEnabledState = false,
        doNotStopSnoozeOnPauseState = true,
        defaultListeningTimeExpanded = false,
        snoozeInCustomHoursCellExpanded = false,
        defaultListeningTime = 0L,
        snoozeInCustomHoursFrom = TimeUnit.HOURS.toMillis(12),
        snoozeInCustomHoursTo = TimeUnit.HOURS.toMillis(22),
    )

    /**
     * These hold the latest from and to hour in ms. They are empty until the first step, so that
     * step is seeded from the state. After that the subject's value takes precedence over the
     * state, even across later presses.
     */
    private val fromHourSubject = BehaviorSubject.create<Long>()
    private val toHourSubject = BehaviorSubject.create<Long>()

    override fun createInitialState(): SnoozeSettingsViewState {
        return initialState
    }

    override fun handleIntent(
        oldState: SnoozeSettingsViewState,
        intent: SnoozeSettingsIntent,
    ) {
        // Each branch passes oldState inside a lambda that always returns this same snapshot.
        // Later postState calls, including those made from timer ticks, therefore copy the state
        // as it was when this intent arrived.
        when (intent) {
            is SnoozeSettingsIntent.DefaultListeningTimeCellClicked -> {
                onDefaultListeningTimeClicked(
                    oldState,
                    intent.hours,
                    intent.minutes,
                )
            }

            SnoozeSettingsIntent.SnoozeInCustomHoursCellClicked -> {
                toggleSnoozeInCustomHoursCell(oldState)
            }

            is SnoozeSettingsIntent.SnoozeFromHourSetterEvent -> {
                handleFromHourSetterEvent(intent.hourSetterEvent) { oldState }
            }

            is SnoozeSettingsIntent.SnoozeToHourSetterEvent -> {
                handleToHourSetterEvent(intent.hourSetterEvent) { oldState }
            }

            // Going back only posts the close effect and writes nothing. Settings are written only
            // by the save intents and the two switches.
            SnoozeSettingsIntent.BackIconClicked -> postEffect(
                SnoozeSettingsViewEffect.CloseSettings
            )

            SnoozeSettingsIntent.RequestInitialData -> {
                prepareInitialData()
            }

            is SnoozeSettingsIntent.OnSaveDefaultListeningTimeClicked -> {
                saveDefaultListeningTime(
                    hoursAndMinutesToMillis(
                        intent.hours,
                        intent.minutes,
                    )
                ) { oldState }
            }

            is SnoozeSettingsIntent.OnSaveSnoozeInCustomHoursClicked -> {
                // The range comes from the current state, which the step handlers keep updated,
                // not from the intent itself.
                saveSnoozeInCustomHours(
                    oldState.snoozeInCustomHoursFrom,
                    oldState.snoozeInCustomHoursTo,
                )
            }

            is SnoozeSettingsIntent.OnAlwaysOnSwitchClicked -> {
                saveAlwaysEnableSnooze(intent.checked)
            }

            is SnoozeSettingsIntent.OnDoNotStopOnPauseSwitchClicked -> {
                saveDoNotStopSnoozeOnPause(intent.checked)
            }
        }
    }

    private fun onDefaultListeningTimeClicked(
        oldState: SnoozeSettingsViewState,
        hours: Int,
        minutes: Int,
    ) {
        // The effect is chosen from the state before the toggle. The picked hours and minutes are
        // stored on both expand and collapse.
        val isExpanded = oldState.defaultListeningTimeExpanded
        postState(
            oldState.copy(
                defaultListeningTimeExpanded = !isExpanded,
                defaultListeningTime = hoursAndMinutesToMillis(hours, minutes)
            )
        )
        if (isExpanded) {
            postEffect(SnoozeSettingsViewEffect.CollapseDefaultListeningTimeCell)
        } else {
            postEffect(SnoozeSettingsViewEffect.ExpandDefaultListeningTimeCell)
        }
    }

    private fun toggleSnoozeInCustomHoursCell(oldState: SnoozeSettingsViewState) {
        val isExpanded = oldState.snoozeInCustomHoursCellExpanded
        postState(
            oldState.copy(
                snoozeInCustomHoursCellExpanded = !isExpanded,
            )
        )
        if (isExpanded) {
            postEffect(SnoozeSettingsViewEffect.CollapseSnoozeInCustomHoursCell)
        } else {
            postEffect(SnoozeSettingsViewEffect.ExpandSnoozeInCustomHoursCell)
        }
    }

    private fun prepareInitialData() {
        // Each emission replaces the whole state and collapses both cells. A stored from or to
        // value of 0 is treated as unset and replaced by the 12:00 or 22:00 default.
        observe(snoozeSettingsUseCase.getSettingsData()) { (
                alwaysEnabled,
                doNotStopOnPauseEnabled,
                defaultListeningTime,
                snoozeFrom,
                snoozeTo,
            ) ->
            postState(
                SnoozeSettingsViewState(
                    snoozeAlwaysEnabledState = alwaysEnabled,
                    doNotStopSnoozeOnPauseState = doNotStopOnPauseEnabled,
                    defaultListeningTimeExpanded = false,
                    snoozeInCustomHoursCellExpanded = false,
                    defaultListeningTime = defaultListeningTime,
                    snoozeInCustomHoursFrom = if (snoozeFrom == 0L) {
                        TimeUnit.HOURS.toMillis(12)
                    } else {
                        snoozeFrom
                    },
                    snoozeInCustomHoursTo = if (snoozeTo == 0L) {
                        TimeUnit.HOURS.toMillis(22)
                    } else {
                        snoozeTo
                    }
                )
            )
        }
    }

    private fun handleFromHourSetterEvent(
        hourSetterEvent: HourSetterEvent,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        // START begins auto-repeat, SINGLE steps once, and STOP ends repeating. Any other status
        // is ignored.
        when (hourSetterEvent.second) {
            HourSetterStatus.START -> {
                setTimerFromFunctionality(hourSetterEvent.first, oldStateProvider)
            }

            HourSetterStatus.STOP -> {
                stopTimers()
            }

            HourSetterStatus.SINGLE -> {
                stepFromHour(hourSetterEvent.first, oldStateProvider)
            }

            else -> Unit
        }
    }

    private fun handleToHourSetterEvent(
        hourSetterEvent: HourSetterEvent,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        // This mirrors the from-hour handler but drives toHourSubject and snoozeInCustomHoursTo.
        when (hourSetterEvent.second) {
            HourSetterStatus.START -> {
                setTimerToFunctionality(hourSetterEvent.first, oldStateProvider)
            }

            HourSetterStatus.STOP -> {
                stopTimers()
            }

            HourSetterStatus.SINGLE -> {
                stepToHour(hourSetterEvent.first, oldStateProvider)
            }

            else -> Unit
        }
    }

    private fun saveDefaultListeningTime(
        listeningTime: Long,
        stateProvider: () -> SnoozeSettingsViewState,
    ) {
        // The callback given with the save posts SettingsSaved and a copy of the intent-time
        // snapshot that carries the new listening time.
        rxSubscribeCompletable(snoozeSettingsUseCase.setSnoozeTime(listeningTime), {
            postEffect(SnoozeSettingsViewEffect.SettingsSaved)
            postState(
                stateProvider()
                    .copy(defaultListeningTime = listeningTime)
            )
        })
    }

    private fun saveDoNotStopSnoozeOnPause(
        isEnabled: Boolean,
    ) {
        // The switch value is only written through the use case. No state or effect is posted
        // here.
        rxSubscribeCompletable(
            snoozeSettingsUseCase.setDoNotStopOnPause(isEnabled),
        )
    }

    private fun saveAlwaysEnableSnooze(
        isEnabled: Boolean,
    ) {
        rxSubscribeCompletable(
            snoozeSettingsUseCase.setAlwaysEnableSnooze(isEnabled),
        )
    }

    private fun saveSnoozeInCustomHours(
        from: Long,
        to: Long,
    ) {
        // Only the SettingsSaved effect is posted here. The state already holds the range being
        // saved.
        rxSubscribeCompletable(snoozeSettingsUseCase.setSnoozeRange(from, to), {
            postEffect(SnoozeSettingsViewEffect.SettingsSaved)
        })
    }

    private fun setTimerFromFunctionality(
        hourSetterEventType: HourSetterEventType,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        // The handler given to observeSubject posts the snapshot with each new from hour,
        // including hours pushed by the timer below. Each START adds another such handler and
        // another timer.
        observeSubject(fromHourSubject) {
            postState(
                oldStateProvider().copy(snoozeInCustomHoursFrom = it)
            )
        }
        // Steps the hour every 100 ms until the timers are stopped
        val interval = Observable.interval(100, TimeUnit.MILLISECONDS)
        // Each tick reads the subject, or the state if the subject is still empty, steps one hour
        // and pushes the result. For example, holding INCREASE for 1 s from 12:00 gives ten ticks
        // and reaches 22:00.
        interval.observeTicks(compositeDisposable, rxAndroidTransformer) {
            fromHourSubject.value
                .let { value ->
                    value ?: oldStateProvider().snoozeInCustomHoursFrom
                }
                .let { stepHour(it, hourSetterEventType) }
                .apply { fromHourSubject.onNext(this) }
        }
    }

    private fun setTimerToFunctionality(
        hourSetterEventType: HourSetterEventType,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        observeSubject(toHourSubject) {
            postState(
                oldStateProvider().copy(snoozeInCustomHoursTo = it)
            )
        }
        // Steps the hour every 100 ms until the timers are stopped
        val interval = Observable.interval(100, TimeUnit.MILLISECONDS)
        // This is the same repeat loop as the from-hour timer, bound to toHourSubject and
        // snoozeInCustomHoursTo.
        interval.observeTicks(compositeDisposable, rxAndroidTransformer) {
            toHourSubject.value
                .let { value ->
                    value ?: oldStateProvider().snoozeInCustomHoursTo
                }
                .let { stepHour(it, hourSetterEventType) }
                .apply { toHourSubject.onNext(this) }
        }
    }

    private fun stepFromHour(
        hourSetterEventType: HourSetterEventType,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        // A single step updates the subject before posting state, so a later step or auto-repeat
        // continues from this value rather than from the snapshot.
        fromHourSubject.value
            .let { value -> value ?: oldStateProvider().snoozeInCustomHoursFrom }
            .let { stepHour(it, hourSetterEventType) }
            .apply { fromHourSubject.onNext(this) }
            .apply {
                postState(oldStateProvider().copy(snoozeInCustomHoursFrom = this))
            }
    }

    private fun stepToHour(
        hourSetterEventType: HourSetterEventType,
        oldStateProvider: () -> SnoozeSettingsViewState,
    ) {
        toHourSubject.value
            .let { value -> value ?: oldStateProvider().snoozeInCustomHoursTo }
            .let { stepHour(it, hourSetterEventType) }
            .apply { toHourSubject.onNext(this) }
            .apply {
                postState(oldStateProvider().copy(snoozeInCustomHoursTo = this))
            }
    }

    /**
     * Values wrap within 0 to 23 h. INCREASE from 23:00 gives 24 h, which is over 23 h, so it
     * becomes 0. DECREASE from 0 gives -1 h, so it becomes 23:00. An off-hour value also wraps:
     * 22:30 plus one hour is 23:30, over 23 h, so it becomes 0.
     */
    private fun stepHour(value: Long, hourSetterEventType: HourSetterEventType): Long {
        return when (hourSetterEventType) {
            HourSetterEventType.INCREASE -> {
                val newValue = value + TimeUnit.HOURS.toMillis(1)
                return if (newValue > TimeUnit.HOURS.toMillis(23)) {
                    0L
                } else {
                    newValue
                }
            }

            HourSetterEventType.DECREASE -> {
                val newValue = value - TimeUnit.HOURS.toMillis(1)
                return if (newValue < TimeUnit.HOURS.toMillis(0)) {
                    TimeUnit.HOURS.toMillis(23)
                } else {
                    newValue
                }
            }
        }
    }

    /**
     * clear() disposes every subscription currently in the CompositeDisposable that was handed to
     * the base view model and to the tick observers. This stops all repeat timers at once, and the
     * container stays usable for later additions.
     */
    private fun stopTimers() {
        compositeDisposable.clear()
    }

    /**
     * Example: 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms. Inputs are not
     * range-checked.
     */
    private fun hoursAndMinutesToMillis(hours: Int, minutes: Int): Long {
        return TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    companion object
}
