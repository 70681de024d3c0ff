/*
 * User actions the report screen sends to its view model; a text or type change carries both the
 * current description and the selected option.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror

import com.velvaren.empikapp.ui.reportproduct.model.ReportErrorOption

sealed class ReportErrorIntent {
    class TextOrReportTypeUpdated(val text: String, val reportType: ReportErrorOption) :
        ReportErrorIntent()

    object CancelButtonClicked : ReportErrorIntent()
    object ProceedButtonClicked : ReportErrorIntent()
    object BackButtonClicked : ReportErrorIntent()
}
