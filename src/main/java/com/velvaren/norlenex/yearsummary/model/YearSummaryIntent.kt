/*
 * Defines, as a sealed hierarchy, the events the year-summary screen can raise. Events without a
 * payload are data objects. The rest carry a product id, a start flag, a page index, a share
 * source or a captured bitmap.
 */
package com.velvaren.norlenex.yearsummary.model

import android.graphics.Bitmap

sealed class YearSummaryIntent {
    data class OnProductClicked(
        val productId: String,
    ) : YearSummaryIntent()

    data class RequestData(
        val screenStarted: Boolean,
    ) : YearSummaryIntent()


    data object TitleImageClicked : YearSummaryIntent()
    data object OnWandEffectActivated : YearSummaryIntent()
    data object OnAnimateRecyclerTransitionEnded : YearSummaryIntent()

    data class OnPageChanged(
        val pageIndex: Int,
    ) : YearSummaryIntent()

    data object CloseButtonClicked : YearSummaryIntent()
    data object RetryButtonClicked : YearSummaryIntent()
    data class ShareButtonClicked(val source: String) : YearSummaryIntent()
    data class OnScreenshotBitmapCreated(val bitmap: Bitmap) : YearSummaryIntent()
}
