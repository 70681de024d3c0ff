/*
 * Retrofit endpoint that loads the summary for one year as a Maybe.
 */
package com.velvaren.norlenex.yearsummary.api

import com.velvaren.norlenex.yearsummary.data.YearSummaryDto
import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

internal interface YearSummaryServiceApi {

    @GET(USER_SUMMARY)
    fun getSummary(
        @Path(PATH_YEAR) year: String
    ): Maybe<YearSummaryDto>
}
