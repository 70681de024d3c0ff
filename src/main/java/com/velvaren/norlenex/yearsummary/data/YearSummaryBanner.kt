/*
 * Wraps the drawable resource id of a year summary banner image.
 */
package com.velvaren.norlenex.yearsummary.data

import androidx.annotation.DrawableRes

data class YearSummaryBanner(@DrawableRes val imageRes: Int)
