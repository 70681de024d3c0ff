/*
 * Exposes the stored snooze settings as deferred Rx sources, so each subscription reads the
 * preference values at that moment, and writes them through Completables that run on subscribe.
 * Writes to the hour range or to the always-enable flag also call the notifier, but writes to the
 * snooze time and the pause flag do not. isSnoozeActive and getSnoozeFromDelay treat the stored
 * hours as milliseconds of the day and compare them with the hour field of one shared Calendar.
 */
package com.velvaren.empikapp.ui.audiobook.snooze.settings

import com.velvaren.empikapp.util.TimeUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Delegates persistent settings actions to [SnoozeSettingsStoreManager]; handles proxy business logic relevant to stored data
 */
class SnoozeSettingsUseCase(
    snoozeSettingsStoreManager: SnoozeSettingsStoreManager,
    snoozeSettingsNotifier: SnoozeSettingsNotifier
) {
    private val storeManager = snoozeSettingsStoreManager
    private val notifier = snoozeSettingsNotifier
    /**
     * Created once at construction, and the methods below read its hour field without setting it
     * again.
     */
    private val calendar = Calendar.getInstance()
    fun getSnoozeTime(): Maybe<Long> {
        // defer re-reads the preference on every subscription, not once when the Maybe is built.
        return Maybe.defer { Maybe.just(storeManager.defaultSnoozeTime) }
    }

    fun getDoNotStopOnPause(): Maybe<Boolean> {
        return Maybe.defer { Maybe.just(storeManager.doNotStopSnoozeOnPause) }
    }

    fun getSettingsData(): Maybe<SnoozeSettingsData> {
        return Maybe.defer {
            val data = storeManager.run {
                SnoozeSettingsData(
                    defaultSnoozeTime,
                    defaultSnoozeFromHour,
                    defaultSnoozeToHour,
                    alwaysEnableSnooze,
                    doNotStopSnoozeOnPause
                )
            }
            Maybe.just(data)
        }
    }

    fun setSnoozeTime(snoozeTime: Long): Completable {
        // The write happens only when a caller subscribes.
        return Completable.create {
            storeManager.defaultSnoozeTime = snoozeTime
            it.onComplete()
        }
    }

    fun setSnoozeRange(fromHour: Long, toHour: Long): Completable {
        return Completable.create {
            storeManager.defaultSnoozeFromHour = fromHour
            storeManager.defaultSnoozeToHour = toHour
            // Fires after both bounds are stored, so listeners read a complete range.
            notifier.notifyChange()
            it.onComplete()
        }
    }

    fun setDoNotStopOnPause(doNotStopOnPause: Boolean): Completable {
        return Completable.create {
            storeManager.doNotStopSnoozeOnPause = doNotStopOnPause
            it.onComplete()
        }
    }

    fun setAlwaysEnableSnooze(alwaysEnableSnooze: Boolean): Completable {
        return Completable.create {
            storeManager.alwaysEnableSnooze = alwaysEnableSnooze
            notifier.notifyChange()
            it.onComplete()
        }
    }

    fun isSnoozeActive(): Maybe<Boolean> {
        return Maybe.defer {
            if (storeManager.alwaysEnableSnooze) {
                Maybe.just(true)
            } else {
                val from = storeManager.defaultSnoozeFromHour
                val toHour = storeManager.defaultSnoozeToHour
                // The hour is converted to milliseconds to match the stored bounds, so 14 becomes
                // 50,400,000, and minutes are dropped.
                val hour = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY).toLong())

                // Equal from and to bounds count as no range and give false before TimeUtil is
                // consulted.
                Maybe.just(from != toHour && TimeUtil.isInTimeRangeByTimeOfTheDay(hour, from, toHour))
            }
        }
    }

    /**
     * Delay until the stored snooze start hour; `0` when no start hour is stored
     */
    fun getSnoozeFromDelay(): Maybe<Long> {
        return Maybe.defer {
            val from = storeManager.defaultSnoozeFromHour
            // A stored 0 is treated as no start hour and gives no delay.
            if (from == 0L) {
                Maybe.just(0L)
            } else {
                val hour = TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY).toLong())
                // Example: from is 8 h (28,800,000) and the hour is 22 h (79,200,000). Because 22
                // h is past the start, the target moves to the next day (115,200,000), so the
                // delay is 36,000,000 ms. When the hour equals from, the delay is 0.
                val timeToDelay = if (hour > from) {
                    from + TimeUnit.DAYS.toMillis(1L)
                } else from
                Maybe.just(timeToDelay - hour)
            }
        }
    }
}
