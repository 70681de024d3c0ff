package com.velvaren.norlenex.yearsummary.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velvaren.norlenex.yearsummary.R

/**
 * Category keys come from the server and have no texts of their own in the app, so the category
 * page says its default text.
 */
object SummaryCategoryTextMapper {
    /**
     * Always null, for any category, so callers use the default text.
     */
    @StringRes
    fun toTextRes(category: String?): Int? = null
}

/**
 * One picture serves every category; without a category there is no picture and no category page.
 */
object SummaryCategoryImageMapper {
    /**
     * Null only for a null category. Any other value, even an empty string, gets the picture.
     */
    @DrawableRes
    fun toImageRes(category: String?): Int? = category?.let { R.drawable.year_summary_category }
}
