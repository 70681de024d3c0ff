/*
 * Year summary payload. Every field has a default, so it can be built with no arguments, and the
 * banner then stays hidden.
 */
package com.velvaren.empikapp.net.dto.yearsummary

data class YearSummaryDto(
    val shouldShowBanner : Boolean = false,
    val titlesConsumedTotal : String? = null,
    val favouriteAuthor : String? = null,
    val favouriteCategory : String? = null,
    val ebookData : YearSummaryBookData? = null,
    val audiobookData : YearSummaryBookData? = null,
    val dataType : String? = null
)
