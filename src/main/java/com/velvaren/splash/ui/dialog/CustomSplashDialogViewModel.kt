/*
 * Decides whether to show a custom splash dialog and drives it to closing. The PrepareDialog
 * intent reads the remote splash config, checks its theme, dates and URLs, and posts an effect
 * telling the view to prepare a commercial JSON animation, a commercial PNG or a custom splash.
 * Later intents from the view start the close timer, react to the animation's end or errors, or
 * reveal the view. Only closeAndNotify emits on splashClosedNotifier; the other close paths post
 * CloseDialog silently. The cached animation is cleared on every path that will not play a JSON
 * animation.
 */
package com.velvaren.splash.ui.dialog

import android.text.TextUtils
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.CustomSplashScreenConfig
import com.velvaren.remoteconfig.data.CustomSplashTheme
import com.velvaren.splash.manager.CustomSplashAnimationManager
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogIntent
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogViewEffect
import com.velvaren.splash.ui.dialog.model.CustomSplashDialogViewState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class CustomSplashDialogViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val splashClosedNotifier: Notifier,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val customSplashAnimationManager: CustomSplashAnimationManager,
    private val analyticsHelper: AnalyticsHelper
) : BaseViewModel<CustomSplashDialogViewState, CustomSplashDialogViewEffect, CustomSplashDialogIntent>(rxAndroidTransformer,
    compositeDisposable) {


    /**
     * The notifier emits before the CloseDialog effect is posted, so listeners hear of the close
     * first.
     */
    private fun closeAndNotify() {
        splashClosedNotifier.emit()
        postEffectValue(CustomSplashDialogViewEffect.CloseDialog)
    }

    /**
     * Unlike closeAndNotify, this path drops the cached animation and does not emit on
     * splashClosedNotifier.
     */
    private fun closeOnAnimationError() {
        rxSubscribeCompletable(customSplashAnimationManager.clearCache())
        postEffectValue(CustomSplashDialogViewEffect.CloseDialog)
    }

    /**
     * Plays the JSON animation from cache when it is there, otherwise downloads it first. The only
     * caller reaches this when both advertSplashId and advertJsonUrl are non-empty, so the
     * empty-string fallbacks are not used from there.
     */
    private fun handleCommercialSplash(splashConfig: CustomSplashScreenConfig) {
        rxSubscribeMaybe(
            maybe = customSplashAnimationManager.checkCachedAnimation(splashConfig.advertSplashId),
            onSuccess = { animRes ->
                if (!animRes) {
                    // If the download fails, the dialog closes without emitting on the notifier
                    // and without an analytics event.
                    rxSubscribeCompletable(
                        completable = customSplashAnimationManager.downloadAnimation(
                            splashConfig.advertSplashId ?: "",
                            splashConfig.advertJsonUrl ?: ""
                        ),
                        onComplete = {
                            emitSplashEffect(true, splashConfig)
                        },
                        onError = {
                            postEffectValue(CustomSplashDialogViewEffect.CloseDialog)
                        }
                    )
                } else {
                    emitSplashEffect(true, splashConfig)
                }
            }
        )
    }

    /**
     * A missing, empty or non-digit timestamp imposes no bound. Both checks are strict, so a time
     * exactly at start or end still counts as valid. Any exception, such as toLong overflowing on
     * too many digits, is printed and the splash is treated as valid. Example: start "1700000000"
     * is compared as 1700000000000 ms.
     */
    private fun isSplashDateValid(config: CustomSplashScreenConfig): Boolean {
        try {
            val now = DateTime.now()
            // Timestamps are given in epoch seconds
            config.startDateEpochTimestamp?.let {
                if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                    if (now.isBefore(it.toLong() * 1000)) {
                        return false
                    }
                }
            }
            config.endDateEpochTimestamp?.let {
                if (it.isNotEmpty() && TextUtils.isDigitsOnly(it)) {
                    if (now.isAfter(it.toLong() * 1000)) {
                        return false
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return true
    }

    private fun handlePrepareDialog() {
        val splashConfig = remoteConfigProvider.getCustomSplashScreenConfig()
        // An unavailable splash clears the cache and closes without notifying.
        if (!isSplashAvailable(splashConfig)) {
            rxSubscribeCompletable(customSplashAnimationManager.clearCache())
            postEffectValue(CustomSplashDialogViewEffect.CloseDialog)
            return
        }
        // When both URLs are set, the JSON branch wins over the PNG branch.
        if (!splashConfig.advertJsonUrl.isNullOrEmpty() &&
            !splashConfig.advertSplashId.isNullOrEmpty() &&
            splashConfig.customSplashTheme == CustomSplashTheme.COMMERCIAL
        ) {
            handleCommercialSplash(splashConfig)
        } else if (!splashConfig.advertPngUrl.isNullOrEmpty() &&
            !splashConfig.advertSplashId.isNullOrEmpty() &&
            splashConfig.customSplashTheme == CustomSplashTheme.COMMERCIAL
        ) {
            rxSubscribeCompletable(customSplashAnimationManager.clearCache())
            emitSplashEffect(true, splashConfig)

        } else {
            // Reached for non-commercial themes and also for a COMMERCIAL config whose
            // advertSplashId is empty. isSplashAvailable accepts that case, so it is shown as
            // PrepareCustomSplash.
            rxSubscribeCompletable(customSplashAnimationManager.clearCache())
            emitSplashEffect(false, splashConfig)
        }
    }

    /**
     * The analytics event is sent before the effect. For commercial splashes a non-empty JSON URL
     * takes priority over the PNG URL.
     */
    private fun emitSplashEffect(isCommercial: Boolean, splashConfig: CustomSplashScreenConfig) {
        analyticsHelper.trackCustomSplashShown(splashConfig.customSplashTheme.rcValue, splashConfig.advertSplashId)
        postEffectValue(
            if (isCommercial) {
                if (!splashConfig.advertJsonUrl.isNullOrEmpty()) {
                    CustomSplashDialogViewEffect.PrepareCommercialSplashJson
                } else {
                    CustomSplashDialogViewEffect.PrepareCommercialSplashPng(splashConfig.advertPngUrl)
                }
            } else {
                CustomSplashDialogViewEffect.PrepareCustomSplash(splashConfig)
            }
        )
    }

    /**
     * The timer emits once after 1 s for a test splash or 4 s otherwise. Both emission and error
     * close with notification.
     */
    private fun startSplashCountdown(isTestSplash: Boolean) {
        rxSubscribeObservable(
            Observable.timer(
                if (isTestSplash) {
                    1000
                } else {
                    4000
                },
                TimeUnit.MILLISECONDS
            ),
            onNext = {
                closeAndNotify()
            },
            onError = {
                closeAndNotify()
            }
        )
    }

    override fun createInitialState() = CustomSplashDialogViewState()

    override fun reduce(
        oldState: CustomSplashDialogViewState,
        intent: CustomSplashDialogIntent
    ) {
        // reduce never returns a new state; every intent only triggers side effects or posts
        // effects.
        when (intent) {
            is CustomSplashDialogIntent.StartSplashCountdown -> startSplashCountdown(intent.isTestSplash)
            is CustomSplashDialogIntent.AnimationFinished -> closeAndNotify()
            is CustomSplashDialogIntent.CloseScreen -> closeAndNotify()
            is CustomSplashDialogIntent.PrepareDialog -> handlePrepareDialog()
            is CustomSplashDialogIntent.AnimationLoadingError -> closeOnAnimationError()
            is CustomSplashDialogIntent.OnResourceReady -> postEffectValue(CustomSplashDialogViewEffect.ShowViewWithAnim)
        }
    }

    /**
     * Returns false for the STANDARD theme or an out-of-range date. A COMMERCIAL theme also needs
     * a PNG or JSON URL. Any other theme is accepted.
     */
    fun isSplashAvailable(config: CustomSplashScreenConfig): Boolean =
        if (isSplashDateValid(config) && config.customSplashTheme != CustomSplashTheme.STANDARD) {
            if (config.customSplashTheme == CustomSplashTheme.COMMERCIAL) {
                !config.advertPngUrl.isNullOrEmpty() || !config.advertJsonUrl.isNullOrEmpty()
            } else {
                true
            }
        } else {
            false
        }

    companion object
}
