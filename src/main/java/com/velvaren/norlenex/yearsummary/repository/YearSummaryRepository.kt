package com.velvaren.norlenex.yearsummary.repository

import com.velvaren.norlenex.yearsummary.api.YearSummaryServiceApi
import com.velvaren.norlenex.yearsummary.data.YearSummaryModel
import io.reactivex.rxjava3.core.Maybe

/**
 * Fetches one year's summary and maps it to the screen's model.
 */
internal class YearSummaryRepository(
    private val api: YearSummaryServiceApi
) {
    /**
     * fromDto runs only when the API emits a value. An empty Maybe stays empty.
     */
    fun getSummary(year: String): Maybe<YearSummaryModel> =
        api.getSummary(year).map { YearSummaryModel.fromDto(it) }
}
