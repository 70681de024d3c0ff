/*
 * Turns a year-summary DTO into a Parcelable model so it can be passed between Android components.
 * The companion's fromDto is the only constructor call shown. It copies most values across
 * unchanged and turns the DTO's single favouriteCategory into both a text resource and an image
 * resource. Every property defaults to null except shouldShowSummary, which defaults to false.
 */
package com.velvaren.norlenex.yearsummary.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velvaren.norlenex.yearsummary.util.SummaryCategoryImageMapper
import com.velvaren.norlenex.yearsummary.util.SummaryCategoryTextMapper
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so a property
 * added here is written and read with no extra code.
 */
@Parcelize
data class YearSummaryModel(
    val shouldShowSummary: Boolean = false,
    val titlesConsumedTotal: Int? = null,
    val consumeTimeTotal: Int? = null,
    val favouriteAuthor: String? = null,
    @StringRes val favouriteCategoryTextRes: Int? = null,
    @DrawableRes val categoryImage: Int? = null,
    val norleNexOriginalsConsumed: Int? = null,
    val consumptionStreakMinutes: Int? = null, // in minutes
    val percentMoreConsumedYearToYear: Int? = null,
    val totalConsumptionAwardPercent: Int? = null,
    val favouriteType: FavouriteType? = null,
    val recommendedBooks: List<SummaryBookModel>? = null
) : Parcelable {
    companion object {
        /**
         * A null shouldShowSummary becomes false. The same favouriteCategory value goes to both
         * mappers, so the text and image for a category come from one source. The recommendedBooks
         * list is passed by reference, not copied.
         */
        fun fromDto(yearSummaryDto: YearSummaryDto) =
            YearSummaryModel(
                shouldShowSummary = yearSummaryDto.shouldShowSummary ?: false,
                titlesConsumedTotal = yearSummaryDto.titlesConsumedTotal,
                consumeTimeTotal = yearSummaryDto.consumeTimeTotal,
                favouriteAuthor = yearSummaryDto.favouriteAuthor,
                favouriteCategoryTextRes = SummaryCategoryTextMapper.toTextRes(yearSummaryDto.favouriteCategory),
                categoryImage = SummaryCategoryImageMapper.toImageRes(yearSummaryDto.favouriteCategory),
                norleNexOriginalsConsumed = yearSummaryDto.norleNexOriginalsConsumed,
                consumptionStreakMinutes = yearSummaryDto.consumptionStreakMinutes,
                percentMoreConsumedYearToYear = yearSummaryDto.percentMoreConsumedYearToYear,
                totalConsumptionAwardPercent = yearSummaryDto.totalConsumptionAwardPercent,
                favouriteType = yearSummaryDto.favouriteType,
                recommendedBooks = yearSummaryDto.recommendedBooks
            )
    }

}
