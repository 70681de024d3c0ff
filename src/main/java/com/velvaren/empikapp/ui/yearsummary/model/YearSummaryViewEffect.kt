/*
 * The one-off actions for the year summary screen; sharing carries the screenshot file and an
 * optional text, which may be null.
 */
package com.velvaren.empikapp.ui.yearsummary.model

import java.io.File

sealed class YearSummaryViewEffect {
    object GoToPreviousScreen: YearSummaryViewEffect()
    object TakeSummaryScreenshot: YearSummaryViewEffect()
    data class ShareSummaryScreenshot(val file: File, val shareText: String?): YearSummaryViewEffect()
}
