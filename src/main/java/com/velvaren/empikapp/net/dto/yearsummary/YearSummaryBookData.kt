/*
 * Consumption figures for one format in a year summary, both nullable text.
 */
package com.velvaren.empikapp.net.dto.yearsummary

data class YearSummaryBookData(
    val titlesConsumed : String?,
    val amountConsumed : String?
)
