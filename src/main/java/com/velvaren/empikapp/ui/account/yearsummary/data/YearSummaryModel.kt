/*
 * Holds the year-summary figures shown to the user and is Parcelable so it can pass between
 * Android components. Every field has a default, so a bare hidden model can be built.
 * getCombinedSummaryData merges the server DTO with remote config text.
 */
package com.velvaren.empikapp.ui.account.yearsummary.data

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.yearsummary.YearSummaryDto
import com.velvaren.empikapp.remoteconfig.data.YearSummaryRemoteConfigData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class YearSummaryModel(
    val shouldShowYearSummary: Boolean = false,
    val titlesConsumedTotal: String? = null,
    val favouriteAuthor: String? = null,
    val favouriteCategory: String? = null,
    val ebooksRead: String? = null,
    val ebooksPagesRead: String? = null,
    val audiobooksListened: String? = null,
    val audiobooksHoursListened: String? = null,
    val dataType: YearSummaryDataType = YearSummaryDataType.ALL,
    val description: String? = null,
    val shareText: String? = null
) : Parcelable {

    companion object {
        /**
         * The banner shows only when both the DTO flag and remote config invitationEnabled are
         * true. A null config hides it and leaves description and shareText null. Missing ebook or
         * audiobook sections leave their counts null.
         */
        fun getCombinedSummaryData(yearSummaryDto: YearSummaryDto, data: YearSummaryRemoteConfigData?): YearSummaryModel {
            return YearSummaryModel(
                yearSummaryDto.shouldShowBanner && (data?.invitationEnabled ?: false),
                yearSummaryDto.titlesConsumedTotal,
                yearSummaryDto.favouriteAuthor,
                yearSummaryDto.favouriteCategory,
                yearSummaryDto.ebookData?.titlesConsumed,
                yearSummaryDto.ebookData?.amountConsumed,
                yearSummaryDto.audiobookData?.titlesConsumed,
                yearSummaryDto.audiobookData?.amountConsumed,
                YearSummaryDataType.fromString(yearSummaryDto.dataType),
                data?.description,
                data?.shareText
            )
        }
    }
}
