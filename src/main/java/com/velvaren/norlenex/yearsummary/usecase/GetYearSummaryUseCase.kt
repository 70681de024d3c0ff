package com.velvaren.norlenex.yearsummary.usecase

import com.velvaren.norlenex.yearsummary.data.YearSummaryModel
import com.velvaren.norlenex.yearsummary.repository.YearSummaryRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * The summary of the year the screen's pages and animations are made for.
 */
class GetYearSummaryUseCase internal constructor(
    private val repository: YearSummaryRepository
) {
    operator fun invoke(): Maybe<YearSummaryModel> = repository.getSummary(SUMMARY_YEAR)

    companion object {
        // Fixed value: every call asks the API for this one year's summary.
        private const val SUMMARY_YEAR = "2024"
    }
}
