package com.velvaren.empikapp.ui.reportproduct.reporterror

/**
 * One-shot commands from the view model to the screen: send an email carrying a report id and
 * device details, or close.
 */
sealed class ReportErrorViewEffect {

    data class SendEmail(
        val emailAddress: String,
        val reportId: Int,
        val deviceName: String,
        val versionName: String,
        val buildVersion: String,
        val deviceId: String,
        val batteryOptimization: Boolean
    ) : ReportErrorViewEffect()

    object CloseView : ReportErrorViewEffect()

}
