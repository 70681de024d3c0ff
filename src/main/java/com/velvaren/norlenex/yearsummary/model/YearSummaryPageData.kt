/*
 * Describes the content of each year-summary page as a sealed family of immutable records. Each
 * subclass passes fixed values to its superclass for whether the page animates in and whether a
 * divider is shown. Callers can read those two flags from any page without matching on its type.
 */
package com.velvaren.norlenex.yearsummary.model

import com.velvaren.norlenex.yearsummary.data.SummaryBookModel

sealed class YearSummaryPageData(
    val animateIn: Boolean = false,
    val showDivider: Boolean = true
) {

    data class AwardPageData(
        val consumeTimeTotal: Int?,
        val amountConsumed: Int?,
        val originalsConsumed: Int?
    ) : YearSummaryPageData(false, true)

    data class FavouriteTypePageData(
        val lottieAsset: String,
        val lottieWidth: Int,
        val lottieHeight: Int,
        val title: String,
        val description: String,
        val shareTitle: String,
        val shareDescription: String,
    ) : YearSummaryPageData(true, true)

    data class CategoryPageData(
        val favCategorySubtitle: String,
        val favCategoryDrawRes: Int
    ) : YearSummaryPageData(false, true)

    data class AuthorPageData(
        val favouriteAuthor: String,

    ) : YearSummaryPageData(false, true)

    /**
     * This is one of two pages that animate in, and the only one that hides its divider. Its book
     * list may be null.
     */
    data class RecommendationsPageData(
        val recommendedBooks: List<SummaryBookModel>?,
    ) : YearSummaryPageData(true, false)

    data class ConsumptionPageData(
        val userToUserPercentText: String?,
        val yearToYearPercentText: String?,
        val streakLevelText: String?,
        val userToUserPercentShareText: String?,
        val yearToYearPercentShareText: String?,
        val streakLevelShareText: String?,
    ) : YearSummaryPageData(false, true)
}
