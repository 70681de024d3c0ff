package com.velvaren.norlenex.yearsummary.model

/**
 * isRefreshing is true while the summary is fetched; isLoading stays true until the title has
 * given way to the pages.
 */
data class YearSummaryViewState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val pages: List<YearSummaryPageData>? = null,
    val isError: Boolean = false,
    val animateCurrentPage: Boolean,
    val showCurrentPageHint: Boolean,
) {
    /** The pages are fetched and the title is still shown. */
    val isLoaded: Boolean get() = pages != null && isLoading

    val summaryPages: List<YearSummaryPageData>? get() = pages

    val hasError: Boolean get() = isError

    /** Sharing and closing are offered once the pages are on screen. */
    val isShareVisible: Boolean get() = pages != null && !isLoading

    /**
     * Close follows share: both appear only once pages exist and loading has ended.
     */
    val isCloseVisible: Boolean get() = isShareVisible
}
