/*
 * Decides what the device-limit screen shows and how it exits, driving the view only through
 * SubscribedDevicesLimitInfoPresenterView and doing nothing while no view is attached. Cancel and
 * a cancelled removal both just finish. A completed removal finishes with the removal result.
 */
package com.velvaren.empikapp.ui.deviceslimit.info

import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.model.deviceslimit.DeviceLimitType
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.norlenex.analytics.AnalyticsHelper

import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscribedDevicesLimitInfoPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val coldStartDeviceRemovalNotifier: Notifier,
) : Presenter<SubscribedDevicesLimitInfoPresenterView>(rxAndroidTransformer, compositeDisposable) {

    fun onCancelClicked() {
        view?.finish()
    }

    fun requestDeviceRemoval() {
        view?.launchDeviceRemoval()
    }

    fun onRemovalCancelled() {
        view?.finish()
    }

    /**
     * A null argument yields null and skips analytics. DETAILED shows separate phone and reader
     * counts with null counts shown as 0, and any other type shows the total.
     */
    fun showLimitedDevices(subscriptionLimitedDevices: SubscriptionLimitedDevices?) =
        subscriptionLimitedDevices?.let { limitedDevices ->
            if (limitedDevices.deviceLimitType == DeviceLimitType.DETAILED) {
                view?.showDetailedLimits(
                    limitedDevices.maxPhoneCount ?: 0,
                    limitedDevices.maxReaderCount ?: 0,
                )
            } else {
                view?.showMaxDeviceCount(limitedDevices.maxDeviceCount)
            }
            analyticsHelper.trackDevicesLimitInfoShown()
        }

    fun onDeviceRemoved(resultCode: Int, removedMessage: String?, isColdStart: Boolean) {
        // The notifier fires before finishing, and only when both the cold-start flag is set and
        // the code is OK.
        if (isColdStart && resultCode.isResultOk()) coldStartDeviceRemovalNotifier.emit()
        view?.finishWithResult(resultCode, removedMessage)
    }

    companion object
}
