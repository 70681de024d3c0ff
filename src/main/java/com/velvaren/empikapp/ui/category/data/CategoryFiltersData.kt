package com.velvaren.empikapp.ui.category.data

import com.velvaren.destination.SortBy
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.TimeSpan

/**
 * The filters and sort last chosen on a listing, applied to the next listing opened.
 */
data class CategoryFiltersData(
    val formats: Set<MediaFormat> = emptySet(),
    val durationSpan: TimeSpan = TimeSpan.DURATION_ALL,
    val sortBy: SortBy? = null,
) {
    companion object {
        /**
         * No formats, every duration and no sort; it is also the value used when nothing is
         * stored.
         */
        fun empty() = CategoryFiltersData()
    }
}
