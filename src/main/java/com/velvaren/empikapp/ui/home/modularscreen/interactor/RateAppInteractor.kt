/*
 * Decides when to ask the user to rate the app and handles the rate dialog's buttons through a
 * presenter view read from presenterViewProvider on every call. presenterViewProvider must be
 * assigned before any button callback, and each callback does nothing and returns null when the
 * view is absent. buildReviewPrompt and launchReviewFlow drive the store's in-app review,
 * recording when one starts.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import android.app.Activity
import android.os.Build

import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.flavours.IStoreFlavorProvider
import com.velvaren.empikapp.ui.common.data.RateAppStoreManager
import com.velvaren.empikapp.ui.home.main.RateAppPresenterView
import com.velvaren.empikapp.ui.home.modularscreen.data.IAppStartCounterStoreManager
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.play.core.review.ReviewInfo

import io.reactivex.rxjava3.core.Maybe

class RateAppInteractor(
    private val appLaunchCountStoreManager: IAppStartCounterStoreManager,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
    private val appStoreInteractor: IAppStoreInteractor,
    private val rateAppStoreManager: RateAppStoreManager,
    private val storeFlavorProvider: IStoreFlavorProvider,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val remoteConfigProvider: IRemoteConfigProvider
) {

    lateinit var presenterViewProvider: IRateAppPresenterViewProvider

    /**
     * Exactly 5, not at least 5: a count of 6 yields false, so this prompt can come at one start
     * only.
     */
    fun shouldShowRateApp(): Boolean {
        return appLaunchCountStoreManager.value() == 5 && !rateAppStoreManager.isRated()
    }

    /**
     * resetRateAppStore already navigates back, so the dialog appears after that back step.
     */
    fun onRateClicked(): Unit? =
        presenterView()?.let {
            resetRateAppStore()
            it.showRateDialog()
        }

    fun onNotNowClicked(): Unit? =
        presenterView()?.let {
            resetRateAppStore()
            it.showThanks()
        }

    fun onRateAppClosed(): Unit? = presenterView()?.navigateBack()

    /**
     * Goes back first, then opens feedback with the remote-config address, device details and the
     * stored device id.
     */
    fun onFeedbackRequested(): Unit? =
        presenterView()?.let {
            it.navigateBack()
            it.showFeedback(
                remoteConfigProvider.defaultFeedbackEmail,
                DeviceUtil.getDeviceModel(),
                "3.13.07.07.6",
                Build.VERSION.SDK_INT.toString(),
                deviceIdStoreManager.getData(),
                androidServicesProvider.isGoogleServicesAvailable()
            )
        }

    fun onRateAppDismissed(): Unit? = presenterView()?.navigateBack()

    /**
     * The store rating opens even when no view is present; only the back step depends on the view.
     */
    fun onAppStoreFlowFinished() {
        appStoreInteractor.openStoreRating()
        presenterView()?.navigateBack()
    }

    private fun resetRateAppStore() {
        rateAppStoreManager.reset()
        presenterView()?.navigateBack()
    }

    private fun presenterView(): RateAppPresenterView? =
        presenterViewProvider.presenterView

    companion object

    /**
     * Records the launch only when the flavor returns a task; a null task is handed back to the
     * caller as null.
     */
    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Maybe<Any>? {
        val getTask = storeFlavorProvider.launchReviewFlow2(activity, reviewInfo)
        if (getTask != null) {
            rateAppStoreManager.markReviewLaunched()
        }
        return getTask
    }

    // Asks for review info when a prompt is pending, or on every 20th app start while the counter runs
    fun buildReviewPrompt(): Maybe<Any> {
        // With the counter at 40 and not frozen, 40 % 20 is 0, so info is requested; a count of 0
        // matches too. A null from requestReviewInfo becomes an empty Maybe.
        return if (
            (rateAppStoreManager.needsReviewPrompt() && !rateAppStoreManager.reviewPromptShown()) ||
            (!appLaunchCountStoreManager.isCounterFrozen() && appLaunchCountStoreManager.value() % 20 == 0)
        ) {
            storeFlavorProvider.requestReviewInfo()
                ?: return Maybe.empty()
        } else {
            return Maybe.empty()
        }
    }
}
