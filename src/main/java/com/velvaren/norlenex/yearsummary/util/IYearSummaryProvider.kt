package com.velvaren.norlenex.yearsummary.util

/**
 * The app's FileProvider authority, through which the summary picture is shared.
 */
interface IYearSummaryProvider {
    /**
     * Must match a FileProvider authority declared by the app, or building the shared picture's
     * URI fails.
     */
    fun getAuthority(): String
}
