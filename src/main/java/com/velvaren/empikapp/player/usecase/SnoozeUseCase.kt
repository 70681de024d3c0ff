package com.velvaren.empikapp.player.usecase

import com.velvaren.empikapp.player.data.SnoozeData
import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.snooze.notifier.SnoozeTimeCounter
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsNotifier
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.util.Formatter
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The sleep timer: a timestamp timer counts down here and asks the player to pause through
 * [PlayerRemoteControlsNotifier.requestEndSnooze]; an end-of-chapter timer is ended by the player
 * service when that chapter finishes.
 */
class SnoozeUseCase(
    private val compositeDisposable: CompositeDisposable,
    private val androidTransformer: IRxAndroidTransformer,
    private val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier,
    private val audiobookProgressNotifier: AudiobookProgressNotifier,
    private val analyticsHelper: AnalyticsHelper,
    private val snoozeSettingsUseCase: SnoozeSettingsUseCase,
    private val snoozeSettingsNotifier: SnoozeSettingsNotifier,
    private val snoozeTimeCounter: SnoozeTimeCounter
) {

    fun isSnoozed(): Boolean = snoozeTimeCounter.hasSnoozeData()

    fun getSnoozeData(): SnoozeData? = snoozeTimeCounter.snoozeData

    /**
     * Length of the last timestamp timer, 0 when none was set.
     */
    fun getSnoozeTime(): Long = (snoozeTimeCounter.snoozeData as? SnoozeData.Timestamp)?.getSnoozeLength()
        ?: snoozeTimeCounter.remainingTime

    fun startSnooze(snoozeData: SnoozeData) {
        cancelSnooze()
        snoozeTimeCounter.snoozeData = snoozeData
        if (snoozeData is SnoozeData.Timestamp) {
            snoozeTimeCounter.remainingTime = snoozeData.getSnoozeLength()
            compositeDisposable.add(
                Observable.interval(0, 1, TimeUnit.SECONDS, androidTransformer.ioScheduler)
                    .map { (snoozeData.getTime() - System.currentTimeMillis()).coerceAtLeast(0L) }
                    .observeOn(androidTransformer.mainThreadScheduler)
                    .subscribe { remaining ->
                        snoozeTimeCounter.pushTime(remaining)
                        if (remaining == 0L) {
                            cancelSnooze()
                            playerRemoteControlsNotifier.requestEndSnooze()
                        }
                    }
            )
        }
    }

    fun cancelSnooze() {
        compositeDisposable.clear()
        snoozeTimeCounter.snoozeData = null
    }

    fun observeRemainingTime(): Observable<Long> = snoozeTimeCounter.timeStream

    fun formatRemainingTime(timeRemaining: Long): String = Formatter.formatTime(timeRemaining)
}
