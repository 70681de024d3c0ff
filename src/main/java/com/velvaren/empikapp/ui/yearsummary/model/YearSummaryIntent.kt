/*
 * The closed set of events for the year summary screen; only the screenshot and error cases carry
 * data.
 */
package com.velvaren.empikapp.ui.yearsummary.model

import android.graphics.Bitmap

sealed class YearSummaryIntent {
    object BackButtonClicked: YearSummaryIntent()
    object ShareButtonClicked: YearSummaryIntent()
    data class ScreenshotBitmapCreated(val screenshotBitmap: Bitmap): YearSummaryIntent()
    data class ErrorOccured(val throwable: Throwable): YearSummaryIntent()
}
