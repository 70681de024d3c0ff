/*
 * Route constants; USER_SUMMARY embeds PATH_YEAR as its path placeholder.
 */
@file:JvmName("YearSummaryServiceApiKt")

package com.velvaren.norlenex.yearsummary.api

const val PATH_YEAR = "year"

const val USER_SUMMARY = "user/summary/{$PATH_YEAR}"
