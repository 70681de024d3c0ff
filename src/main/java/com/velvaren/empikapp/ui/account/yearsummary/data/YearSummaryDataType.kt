/*
 * Lists the year-summary data kinds and parses them case-insensitively, with null or unknown text
 * such as "magazines" falling back to ALL.
 */
package com.velvaren.empikapp.ui.account.yearsummary.data

enum class YearSummaryDataType {
    ALL,
    EBOOKS,
    AUDIOBOOKS;

    companion object {

        fun fromString(value: String?): YearSummaryDataType {
            return runCatching {
                value?.let { valueOf(it.uppercase()) }
            }
                .getOrElse { ALL }
                ?: ALL
        }
    }
}
