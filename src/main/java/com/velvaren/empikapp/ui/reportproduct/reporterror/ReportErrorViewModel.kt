/*
 * Reduces report-error intents to one state flag that enables the proceed button, and to one-shot
 * effects. Text or report-type updates recompute the flag, and back and cancel both emit
 * CloseView. Proceed collects the device name, SDK level, device id and battery optimisation
 * status from its injected providers and emits SendEmail. State starts with proceed disabled.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror

import android.os.Build
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorOption
import com.velvaren.empikapp.util.DeviceUtil
import com.velvaren.empikapp.util.androidservices.IAndroidServicesProvider
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReportErrorViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val deviceIdStoreManager: IDeviceIdStoreManager,
    private val androidServicesProvider: IAndroidServicesProvider,
    private val remoteConfigProvider: IRemoteConfigProvider
) : BaseViewModel<ReportErrorViewState, ReportErrorViewEffect, ReportErrorIntent>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Holds the id from the latest proceed press; null until the first one.
     */
    private var reportId: Int? = null

    override fun createInitialState(): ReportErrorViewState {
        return ReportErrorViewState(false)
    }

    override fun reduce(oldState: ReportErrorViewState, intent: ReportErrorIntent) {
        when (intent) {
            is ReportErrorIntent.TextOrReportTypeUpdated -> {
                updateSendEnabled(intent.text, intent.reportType)
            }
            ReportErrorIntent.BackButtonClicked, ReportErrorIntent.CancelButtonClicked -> closeView()

            ReportErrorIntent.ProceedButtonClicked -> sendReport()
        }
    }

    private fun sendReport() {
        // Draws a new seven-digit id on each press, from 1,000,000 to 9,999,999 inclusive, so
        // repeated presses yield separate ids.
        reportId = (1_000_000..9_999_999).random()
        val deviceName = DeviceUtil.deviceName()
        val versionName = "3.13.07.07.6"
        val buildVersion = Build.VERSION.SDK_INT.toString()
        val deviceId = deviceIdStoreManager.getData()
        val isBatteryOptimization = androidServicesProvider.isBatteryOptimization()

        postEffectValue(
            ReportErrorViewEffect.SendEmail(
                emailAddress = remoteConfigProvider.defaultFeedbackEmail,
                reportId = reportId!!,
                deviceName = deviceName,
                versionName = versionName,
                buildVersion = buildVersion,
                deviceId = deviceId,
                batteryOptimization = isBatteryOptimization
            )
        )
    }

    private fun closeView() {
        postEffectValue(ReportErrorViewEffect.CloseView)
    }

    private fun updateSendEnabled(text: String, reportType: ReportErrorOption) {
        // Proceed requires a description with at least one non-whitespace character and an option
        // other than INFO. For example, "  " with any option gives false, "Crash" with INFO gives
        // false, and "Crash" with any other option gives true.
        val sendEnabled = text.isNotBlank() && reportType != ReportErrorOption.INFO
        setState(currentState.copy(proceedButtonEnabled = sendEnabled))
    }

    companion object
}
