/*
 * Drives the snooze-finished screen: reduce maps each intent either to a copied state or to a
 * one-shot effect that tells the player to extend the snooze or rewind. The custom extension value
 * moves one minute per tap, or every 100 ms while a hold runs. During a hold, timeSubject carries
 * the running value between ticks. The hold ends when the shared compositeDisposable is cleared.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.finish

import com.velvaren.empikapp.extension.subscribeOnScheduler
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEvent
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterEventType
import com.velvaren.empikapp.ui.audiobook.snooze.util.HourSetterStatus
import com.velvaren.empikapp.util.TimeUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class SnoozeFinishedViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val snoozeUseCase: SnoozeUseCase,
    private val snoozeSettingsUseCase: SnoozeSettingsUseCase
) : BaseViewModel<SnoozeFinishedViewState, SnoozeFinishedViewEffect, SnoozeFinishedIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {
    override fun createInitialState() = SnoozeFinishedViewState(
        extendBySameValue = 0,
        extendByCustomValue = 0,
        rewindByStart = 0,
        rewindByEnd = 0,
        rewindButtonEnabled = false
    )

    /**
     * Holds the latest stepped custom value; until it has one, stepping starts from the state's
     * extendByCustomValue.
     */
    private val timeSubject = BehaviorSubject.create<Long>()

    override fun reduce(oldState: SnoozeFinishedViewState, intent: SnoozeFinishedIntent) {
        when (intent) {
            is SnoozeFinishedIntent.CustomSnoozeValueChanged -> handleHourSetterEvent(intent.hourSetterEvent, { oldState })
            SnoozeFinishedIntent.RequestInitialData -> requestInitialData(oldState)
            SnoozeFinishedIntent.ExtendByCustomValue -> extendSnooze(oldState.extendByCustomValue)
            SnoozeFinishedIntent.ExtendBySameValue -> extendSnooze(oldState.extendBySameValue)
            // Rewinds by the slider-derived start value, not by the full rewindByEnd.
            SnoozeFinishedIntent.RewindBySelectedValue -> rewindByValue(oldState.rewindByStart)
            is SnoozeFinishedIntent.SliderMoved -> onSliderMoved(intent.newValue, oldState)
        }
    }

    private fun handleHourSetterEvent(
        hourSetterEvent: HourSetterEvent,
        stateProvider: () -> SnoozeFinishedViewState
    ) {
        when (hourSetterEvent.status) {
            HourSetterStatus.START -> startContinuousUpdate(hourSetterEvent.type, stateProvider)
            HourSetterStatus.STOP -> stopTimer()
            HourSetterStatus.SINGLE -> singleHourSetterStep(hourSetterEvent.type, stateProvider)
            else -> Unit
        }
    }

    private fun requestInitialData(state: SnoozeFinishedViewState) {
        // Both fields take the same snooze time, so the slider's full range equals that snooze
        // time.
        postState(
            state.copy(
                extendBySameValue = snoozeUseCase.getSnoozeTime(),
                rewindByEnd = snoozeUseCase.getSnoozeTime()
            )
        )
    }

    /**
     * Moves a millisecond value by one minute. An increase also asks the view to enable the custom
     * button. A decrease that reaches zero or below clamps to 0 and asks to disable it, e.g. 30000
     * minus 60000 gives 0.
     */
    private fun stepSnoozeTime(time: Long, type: HourSetterEventType): Long {
        return when (type) {
            HourSetterEventType.INCREASE -> {
                postEffectValue(SnoozeFinishedViewEffect.EnableCustomSnoozeButton)
                return time + TimeUnit.MINUTES.toMillis(1)
            }
            HourSetterEventType.DECREASE -> {
                val newValue = time - TimeUnit.MINUTES.toMillis(1)
                if (newValue <= 0) {
                    postEffectValue(SnoozeFinishedViewEffect.DisableCustomSnoozeButton)
                    0
                } else newValue
            }
        }
    }

    private fun onSliderMoved(progress: Int, state: SnoozeFinishedViewState) {
        // Divides before multiplying, so progress acts as a truncated percentage of rewindByEnd:
        // 650 ms at 50 gives 6 * 50 = 300. The button is enabled only for progress above zero.
        val newRewindStart = state.rewindByEnd / 100 * progress

        postState(
            state.copy(
                rewindByStart = newRewindStart,
                rewindButtonEnabled = progress > 0
            )
        )
    }

    private fun rewindByValue(value: Long) {
        postEffectValue(SnoozeFinishedViewEffect.RewindByValueInPlayer(value))
    }

    private fun startContinuousUpdate(
        type: HourSetterEventType,
        stateProvider: () -> SnoozeFinishedViewState
    ) {
        // Registered before the interval, so every value pushed into timeSubject is copied into
        // extendByCustomValue of a fresh state.
        observe(timeSubject, { value ->
            postState(
                stateProvider().copy(
                    extendByCustomValue = value
                )
            )
        })
        // Each 100 ms tick steps the last emitted value by one minute until stopTimer clears the
        // disposable this subscription was handed.
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOnScheduler(compositeDisposable, rxAndroidTransformer, {
                val newTime = stepSnoozeTime(
                    timeSubject.value ?: stateProvider().extendByCustomValue,
                    type
                )
                timeSubject.onNext(newTime)
            })
    }

    private fun singleHourSetterStep(
        type: HourSetterEventType,
        stateProvider: () -> SnoozeFinishedViewState
    ) {
        // A tap feeds timeSubject, so a later hold resumes from this value, and posts the state
        // directly.
        val newTime = stepSnoozeTime(
            timeSubject.value ?: stateProvider().extendByCustomValue,
            type
        )
        timeSubject.onNext(newTime)
        postState(
            stateProvider().copy(
                extendByCustomValue = newTime
            )
        )
    }

    private fun extendSnooze(delay: Long) {
        // The player receives an absolute end time plus the length; a 900000 ms delay at time T
        // ends at T + 900000.
        postEffectValue(
            SnoozeFinishedViewEffect.SetSnoozeInPlayer(
                SnoozeData.Timestamp(
                    time = TimeUtil.currentTimeMillis() + delay,
                    snoozeLength = delay
                )
            )
        )
    }

    private fun stopTimer() {
        // Clearing disposes every subscription held by this shared disposable, not only the
        // interval.
        compositeDisposable.clear()
    }

    companion object
}
