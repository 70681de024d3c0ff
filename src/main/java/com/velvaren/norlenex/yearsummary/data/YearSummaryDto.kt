/*
 * Body of the year summary response, with every field nullable.
 */
package com.velvaren.norlenex.yearsummary.data

/**
 * A DTO built without arguments has shouldShowSummary false, not null, while every other field is
 * null.
 */
data class YearSummaryDto(
    val shouldShowSummary: Boolean? = false,
    val titlesConsumedTotal: Int? = null,
    val consumeTimeTotal: Int? = null,
    val favouriteAuthor: String? = null,
    val favouriteCategory: String? = null,
    val norleNexOriginalsConsumed: Int? = null,
    val consumptionStreakMinutes: Int? = null,
    val percentMoreConsumedYearToYear: Int? = null,
    val totalConsumptionAwardPercent: Int? = null,
    val favouriteType: FavouriteType? = null,
    val recommendedBooks: List<SummaryBookModel>? = null
)
