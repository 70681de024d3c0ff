/*
 * Drives the stop-snooze screen: a stop click is logged to analytics and then reported to the
 * view. Each resume starts two subscriptions, one that formats the remaining snooze time for
 * display and one that closes the screen when the player asks to end the snooze.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.stop

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.service.PlayerRemoteControlsEvent
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class StopSnoozePresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val snoozeUseCase: SnoozeUseCase
) : Presenter<StopSnoozePresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun onStopClicked() {
        analyticsHelper.logStopSnoozeClicked()
        // The view is nullable, so a click after detach does nothing.
        view?.onSnoozeStopped()
    }

    fun onScreenResumed() {
        subscribe(snoozeUseCase.observeRemainingTime(), { timeRemaining ->
            view?.showRemainingTime(snoozeUseCase.formatRemainingTime(timeRemaining))
        })

        // Other event types are ignored; EndSnoozeRequested only dismisses, without running the
        // sheet's stop listener.
        subscribe(playerRemoteControlsNotifier.subject, { event ->
            if (event is PlayerRemoteControlsEvent.EndSnoozeRequested) {
                view?.dismiss()
            }
        })
    }
}
