/*
 * Measures how long each audiobook is listened to between play and pause and reports the duration
 * to analytics. State lives in playbackModels keyed by product id: onPlay opens a session with a
 * start time, and onPause marks it paused and schedules a report after DELAY seconds. The delayed
 * job reports only if playback has not resumed by then, because onPlay disposes the pending job.
 * dispose clears all pending work.
 */
package com.velvaren.empikapp.player.usecase

import com.velvaren.empikapp.extension.subscribeWithTransformer
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.util.network.ConnectivityUtil
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class PlayerPlaybackAnalyticsUseCase(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val analyticsHelper: AnalyticsHelper,
    private val userSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val userSession: UserSession,
) {
    /**
     * Per product: whether it is playing, the session start time (TIMESTAMP_INVALID when no
     * session is open) and the pending report job.
     */
    private val playbackModels: MutableMap<String, PlaybackModel> = mutableMapOf()

    fun dispose() {
        compositeDisposable.clear()
    }

    fun onPause(audioBook: AudioBook) {
        // The pause time is captured now, not when the timer fires, so the delay and the
        // subscription lookup are not counted as listening.
        val timestamp = System.currentTimeMillis()
        val disposable = Maybe.timer(DELAY, TimeUnit.SECONDS)
            .concatMap {
                if (ConnectivityUtil.isNetworkAvailable()) {
                    userSubscriptionsUseCase.getRemoteSubscriptions()
                } else {
                    userSubscriptionsUseCase.getLocalSubscriptions()
                }
            }
            .subscribeWithTransformer(
                compositeDisposable,
                rxAndroidTransformer,
                { subscriptions ->
                    playbackModels[audioBook.productId]?.let {
                        // Skips when playback resumed or the session was already reported.
                        // Example: play at 10,000 ms, pause at 75,500 ms gives (75,500 - 10,000) /
                        // 1000 = 65 seconds, truncated by integer division.
                        if (!it.playing && it.startTime > TIMESTAMP_INVALID) {
                            val durationSeconds = (timestamp - it.startTime) / 1000
                            analyticsHelper.trackAudiobookListeningTime(
                                durationSeconds,
                                audioBook.bookModel.productId,
                                userSession.getOngoingSubscriptionsDefinitionIdsAsString(subscriptions.map { subscription -> subscription.definitionId }),
                                timestamp,
                                audioBook.bookModel.isFreeSample()
                            )
                            // Clearing the start time stops a repeated report for the same
                            // session; the next onPlay starts a fresh one.
                            playbackModels[audioBook.productId] =
                                PlaybackModel(it.playing, TIMESTAMP_INVALID, it.disposable)
                        }
                    }
                }
            )

        // A pause with no earlier play leaves the map untouched, so the scheduled job later finds
        // no model and reports nothing.
        playbackModels[audioBook.productId]?.let {
            playbackModels[audioBook.productId] = PlaybackModel(
                false,
                startTime = it.startTime,
                disposable
            )
        }
    }

    fun onPlay(audioBook: AudioBook) {
        playbackModels[audioBook.productId]?.let {
            // Cancelling the pending report means a pause and resume within DELAY seconds keeps
            // one continuous session.
            it.disposable?.dispose()
            playbackModels[audioBook.productId] = PlaybackModel(
                playing = true,
                startTime = if (it.startTime == TIMESTAMP_INVALID) System.currentTimeMillis() else it.startTime,
                disposable = null
            )
        } ?: run {
            playbackModels[audioBook.productId] =
                PlaybackModel(playing = true, startTime = System.currentTimeMillis(), disposable = null)
        }
    }

    inner class PlaybackModel(
        val playing: Boolean,
        val startTime: Long,
        val disposable: Disposable?
    )

    companion object {
        private const val DELAY: Long = 3
        private const val TIMESTAMP_INVALID: Long = -1
    }

}
