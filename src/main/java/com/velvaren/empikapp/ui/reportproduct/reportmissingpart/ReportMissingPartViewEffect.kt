/*
 * One-shot events the view model posts: closing the screen, or opening an email prefilled with a
 * report number and device details.
 */
package com.velvaren.empikapp.ui.reportproduct.reportmissingpart

sealed class ReportMissingPartViewEffect {
    data object CloseView : ReportMissingPartViewEffect()
    data class SendEmail(
        val emailAddress: String,
        val reportId: Int,
        val deviceName: String,
        val versionName: String,
        val buildVersion: String,
        val deviceId: String,
        val batteryOptimization: Boolean
    ) : ReportMissingPartViewEffect()
}
