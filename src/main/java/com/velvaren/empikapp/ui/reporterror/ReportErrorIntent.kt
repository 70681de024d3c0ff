/*
 * User actions on the report-error screen sent to its view model: description or report-type
 * changes, back, cancel and proceed.
 */
package com.velvaren.empikapp.ui.reporterror

import com.velvaren.empikapp.ui.reporterror.model.ReportErrorOption

sealed class ReportErrorIntent {

    class TextOrReportTypeUpdated(val text: String, val reportType: ReportErrorOption) : ReportErrorIntent()

    object BackButtonClicked : ReportErrorIntent()

    object CancelButtonClicked : ReportErrorIntent()

    object ProceedButtonClicked : ReportErrorIntent()

}
