/*
 * Base class that periodically sends stored events in batches. start() schedules a check after 30
 * seconds and then one every interval seconds. Each check counts stored events, loads them and
 * splits them into packageSize chunks for sendBatch. Subclasses report results through
 * onSendSuccess or onSendFailure, and only success reaches onEventsSent.
 */
package com.velvaren.go.recommender

import com.velvaren.empikapp.extension.subscribeWith
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class Recommender<T : Any>(
    val rxTransformer: IRxAndroidTransformer,
    config: Config
) {

    /**
     * chunked needs a positive size, so a packageSize of zero or less makes sendInBatches throw.
     */
    private val packageSize = config.packageSize.toInt()
    private val interval = config.interval
    val enabled = config.enabled
    /**
     * Once dispose() has run, the composite disposes anything added later, so timers scheduled
     * after that never fire.
     */
    var disposables = CompositeDisposable()
        private set

    /**
     * Neither threshold nor timeout is read in this class.
     */
    val threshold = config.threshold
    val timeout = config.timeout

    abstract fun sendBatch(batch: List<T>)
    abstract fun loadStoredEvents(): List<T>
    abstract fun countStoredEvents(): Int
    abstract fun onEventsSent(events: List<T>)
    abstract fun stop()

    /**
     * Each call adds another timer and interval. When disabled, nothing is scheduled and stop()
     * runs.
     */
    fun start() {
        Timber.d("start recommender, enabled: $enabled, package size: $packageSize, interval: $interval")
        if (enabled) {
            scheduleInitialCheck()
            scheduleInterval()
        } else {
            stop()
        }
    }

    fun dispose() {
        disposables.dispose()
    }

    fun onSendSuccess(events: List<T>) {
        Timber.d("successfully sent ${events.size} events")
        onEventsSent(events)
    }

    /**
     * onEventsSent is not called here, so failed events get none of its handling.
     */
    fun onSendFailure(events: List<T>) {
        Timber.d("failure while sending ${events.size} events")
    }

    private fun checkAndSend() {
        val count = countStoredEvents()
        Timber.d("time check, events in database: $count")
        if (enabled && count > 0) {
            sendInBatches(loadStoredEvents())
        }
    }

    private fun sendInBatches(events: List<T>) {
        // For example, 250 events with packageSize 100 give three sendBatch calls: 100, 100 and 50
        // events.
        events.chunked(packageSize).forEach { batch ->
            sendBatch(batch)
        }
    }

    private fun scheduleInitialCheck() {
        Observable.timer(30, TimeUnit.SECONDS)
            .map { checkAndSend() }
            .subscribeWith(disposables, rxTransformer)
    }

    private fun scheduleInterval() {
        // The first tick comes after one full interval. With interval 300, checks run at 30, 300,
        // 600 seconds and so on.
        Observable.interval(interval, TimeUnit.SECONDS)
            .map { checkAndSend() }
            .subscribeWith(disposables, rxTransformer)
    }
}
