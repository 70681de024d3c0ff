package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.extension.logThrowable
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The Wi-Fi only rule for downloads and streaming: it is broken when the setting is on and the
 * device is online but not over Wi-Fi. The view may then let the user turn the setting off.
 */
class CheckDownloadSettingsUseCase internal constructor(
    private val downloadSettingsRepository: DownloadSettingsRepository,
    private val rxAndroidTransformer: IRxAndroidTransformer
) {

    /**
     * Nothing is read until subscription, so the read runs on the subscriber's scheduler.
     */
    fun isWifiCheckViolated(): Maybe<Boolean> = Maybe.fromCallable { downloadSettingsRepository.isDownloadBlockedByWifiOnly() }

    /**
     * Emits whether the Wi-Fi only rule is broken right now.
     */
    fun checkDownloadSettings(): Maybe<Boolean> = isWifiCheckViolated()

    /**
     * Emits the stored Wi-Fi only download setting.
     */
    fun isOfflinePlaybackEnabled(): Maybe<Boolean> =
        Maybe.fromCallable { downloadSettingsRepository.isWifiOnlyDownloadEnabled() }

    /**
     * Emits the value it saved, so a caller can chain on it.
     */
    fun setOfflinePlaybackEnabled(enabled: Boolean): Maybe<Boolean> = Maybe.fromCallable {
        downloadSettingsRepository.setWifiOnlyDownloadEnabled(enabled)
        enabled
    }

    /**
     * Saves the Wi-Fi only setting as given; emits true once saved.
     */
    fun checkWifi(updateStateDownload: Boolean = true): Maybe<Boolean> =
        setOfflinePlaybackEnabled(updateStateDownload).map { true }

    /**
     * True when the repository holds the product for offline use.
     */
    fun checkProductDownload(productId: String): Maybe<Boolean> =
        Maybe.fromCallable { downloadSettingsRepository.isProductAvailableOffline(productId) }

    fun verifyAudioBookDownloaded(productId: String): Maybe<Boolean> = checkProductDownload(productId)

    /**
     * Emits whether playing the product would stream against the Wi-Fi only rule; a product stored
     * offline never does.
     */
    fun isStreamingRuleViolated(productId: String): Maybe<Boolean> =
        checkProductDownload(productId).flatMap { offline -> if (offline) Maybe.just(false) else checkDownloadSettings() }

    /**
     * Runs action at once when the rule holds; otherwise asks the view, whose confirmation turns
     * the setting off and runs action.
     */
    fun runAfterWifiOnlyDownloadCheck(action: () -> Unit, presenterView: WifiDownloadSettingsPresenterView?): Maybe<Any> =
        isWifiCheckViolated()
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .flatMap { violated ->
                if (violated) {
                    // Declining does nothing. With no view, no dialog is shown and action never
                    // runs.
                    presenterView?.showWifiDownloadDialog({ turnOffWifiOnlyAndRun(action) }, {})
                } else {
                    // Runs on the main thread because of the observeOn above.
                    action()
                }
                // Always ends empty: a subscriber gets only completion, never a value.
                Maybe.empty<Any>()
            }

    /**
     * The check runs on the io scheduler and errors are only logged. Disposing the result stops
     * the check, not a dialog already shown.
     */
    fun checkDownloadSettings(trueAction: () -> Unit, presenterView: WifiDownloadSettingsPresenterView?): Disposable =
        runAfterWifiOnlyDownloadCheck(trueAction, presenterView)
            .subscribeOn(rxAndroidTransformer.ioScheduler)
            .subscribe({}, ::logThrowable)

    /**
     * Nothing holds this subscription, so it runs to the end on its own.
     */
    private fun turnOffWifiOnlyAndRun(action: () -> Unit) {
        // action runs on the main thread only after the setting is saved; if saving fails, the
        // error is logged and action is skipped.
        setOfflinePlaybackEnabled(false)
            .subscribeOn(rxAndroidTransformer.ioScheduler)
            .observeOn(rxAndroidTransformer.mainThreadScheduler)
            .subscribe({ action() }, ::logThrowable)
    }
}
