/*
 * Drives the missing-part report screen: reduce routes each intent either to a state update or to
 * a one-shot effect posted through BaseViewModel. Typing toggles the proceed button depending on
 * whether the text is non-blank, and back or cancel post CloseView. Proceed gathers a random
 * report number, a remote-config address and device details into a SendEmail effect for the view
 * to act on.
 */
package com.velvaren.empikapp.ui.reportproduct.reportmissingpart

import android.os.Build

import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReportMissingPartViewModel(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val compositeDisposable: CompositeDisposable,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val remoteConfigProvider: IRemoteConfigProvider
) : BaseViewModel<ReportMissingPartViewState, ReportMissingPartViewEffect, ReportMissingPartIntent>(
    rxAndroidTransformer,
    compositeDisposable
) {
    /**
     * Holds the latest report number; null until the first proceed, then reassigned on every
     * proceed.
     */
    private var reportId: Int? = null

    private val state = ReportMissingPartViewState(
        proceedButtonEnabled = false
    )

    /**
     * Starts with proceed disabled, so the button stays off until some non-blank text arrives.
     */
    override fun createInitialState() = state

    override fun reduce(oldState: ReportMissingPartViewState, intent: ReportMissingPartIntent) {
        when (intent) {
            is ReportMissingPartIntent.TextUpdated -> onTextUpdated(intent.text)
            ReportMissingPartIntent.BackButtonClicked,
            ReportMissingPartIntent.CancelButtonClicked -> closeView()
            ReportMissingPartIntent.ProceedButtonClicked -> sendEmail()
        }
    }

    private fun closeView() = postEffectValue(ReportMissingPartViewEffect.CloseView)

    /**
     * Only the enabled flag changes: for example, "  " disables proceed and " a" enables it.
     */
    private fun onTextUpdated(text: String) {
        postState(
            currentState.copy(
                proceedButtonEnabled = text.isNotBlank()
            )
        )
    }

    /**
     * Each call draws a fresh report number, so repeated presses post effects with independently
     * drawn numbers.
     */
    private fun sendEmail() {
        val emailAddress = remoteConfigProvider.seriesBookMissingFeedbackEmail
        // Random seven-digit report number
        reportId = (1_000_000..9_999_999).random()
        val deviceName = DeviceUtil.getDeviceName()
        val versionName = "3.13.07.07.6"
        val buildVersion = Build.VERSION.SDK_INT.toString()
        val deviceId = deviceIdStoreManager.getData()
        val batteryOptimization = androidServicesProvider.isBatteryOptimization()
        // reportId was assigned just above, so the non-null assertion cannot fail here.
        postEffectValue(
            ReportMissingPartViewEffect.SendEmail(
                emailAddress,
                reportId!!,
                deviceName,
                versionName,
                buildVersion,
                deviceId,
                batteryOptimization
            )
        )
    }

    companion object
}
