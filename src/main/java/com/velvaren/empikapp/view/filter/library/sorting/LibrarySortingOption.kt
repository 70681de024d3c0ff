package com.velvaren.empikapp.view.filter.library.sorting

import androidx.annotation.StringRes
import com.velvaren.empikapp.R
import com.velvaren.empikapp.data.dao.OrderOfflineBooksBy

/**
 * Orders of the library list. The name goes to the backend as sortBy with sortOrder; the offline
 * order sorts downloaded books the same way.
 */
enum class LibrarySortingOption(
    @StringRes val titleResId: Int,
    @StringRes val barTitleResId: Int,
    val sortOrder: String,
    private val offlineOrder: OrderOfflineBooksBy
) {
    /**
     * Newest first: DESC for the backend, purchase date descending offline.
     */
    DEFAULT(R.string.filters_sort_by_newest_first, R.string.filters_sort_by_newest_first_bar, "DESC", OrderOfflineBooksBy.PURCHASE_DATE_DESC),
    ALPHABETICALLY(R.string.filters_sort_by_alphabetically, R.string.filters_sort_by_alphabetically_bar, "ASC", OrderOfflineBooksBy.TITLE);

    /**
     * The query for the offline list only; sortOrder serves the backend.
     */
    fun toQuery(): String = offlineOrder.query
}
