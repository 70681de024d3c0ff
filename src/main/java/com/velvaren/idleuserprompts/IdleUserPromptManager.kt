/*
 * Runs one idle countdown whose length comes from remote config, falling back to a default, and
 * tells a listener when it expires. startCountdown builds and starts the timer only when none
 * exists. pauseCountdown cancels the timer but keeps it, so resumeCountdown restarts it from its
 * full length. release drops it, so the next start rebuilds it and reads the config again. Every
 * public call catches and prints any Throwable.
 */
package com.velvaren.idleuserprompts

import android.os.CountDownTimer
import com.velvaren.remoteconfig.IRemoteConfigProvider
import timber.log.Timber

class IdleUserPromptManager(private val remoteConfigProvider: IRemoteConfigProvider) {

    private var countDownTimer: CountDownTimer? = null

    private fun setCountdownTimer(listener: OnIdleUserCountdownListener) {
        // Minutes times 60,000 gives milliseconds, so the default of 180 minutes yields 10,800,000
        // ms. A missing config or a missing minutes value falls back to the default.
        val idleTimeToDialogPopupInMillis =
            remoteConfigProvider.getIdleUserConfig()?.idleTimeToDialogPopupInMinutes?.times(60_000L)
                ?: IdleUserPromptsConfig.defaultIdleTimeToDialogPopupMinutesConfig * 60_000L
        countDownTimer = object : CountDownTimer(idleTimeToDialogPopupInMillis, 120_000) {
            // onTick is empty, so only expiry through onFinish has any effect.
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                listener.onCountdownFinished()
            }
        }
    }

    fun pauseCountdown() {
        try {
            countDownTimer?.cancel()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun release() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun resumeCountdown(onIdleUserCountdownListener: OnIdleUserCountdownListener) {
        try {
            if (countDownTimer != null) {
                // Restarting an existing timer keeps the listener it was built with; the listener
                // passed here is used only when a new timer is built.
                countDownTimer?.cancel()
                countDownTimer?.start()
            } else {
                startCountdown(onIdleUserCountdownListener)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun startCountdown(onIdleUserCountdownListener: OnIdleUserCountdownListener) {
        try {
            // Only an explicit false disables the feature; a null config or a null flag lets the
            // countdown run.
            if (remoteConfigProvider.getIdleUserConfig()?.idleUserFeatureEnabled == false){
                Timber.i("idle user feature disabled")
                return
            }
            // The null check stops repeated starts from restarting a running timer.
            if (countDownTimer == null) {
                setCountdownTimer(onIdleUserCountdownListener)
                countDownTimer?.start()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
