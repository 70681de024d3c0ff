/*
 * User actions for the missing-part report screen, routed by the view model's reduce; text edits
 * carry the current input.
 */
package com.velvaren.empikapp.ui.reportproduct.reportmissingpart

sealed class ReportMissingPartIntent {
    class TextUpdated(val text: String) : ReportMissingPartIntent()
    object BackButtonClicked : ReportMissingPartIntent()
    object CancelButtonClicked : ReportMissingPartIntent()
    object ProceedButtonClicked : ReportMissingPartIntent()
}
