/*
 * Holds the library screen's state: book items, loading and paging values, sync timing and three
 * filter chips. All derived values are computed once per instance, so a copy with new items or
 * chips recomputes them.
 */
package com.velvaren.norlenex.kindle.library.model

import com.velvaren.norlenex.design.views.chips.SimpleChipModel
import com.velvaren.norlenex.kindle.R

data class KindleConnectLibraryViewState(
    val listItems: List<KindleBookListItem> = emptyList(),
    val isLoading: Boolean = true,
    val offset: Int = 0,
    val limit: Int = 90,
    val transferLeft: Int = 0,
    val daysUntilSync: Int? = null,
    val endPeriod: String? = null,
    val archived: Boolean = false,
    val chips: List<SimpleChipModel<FilterChipType>> =
        listOf(
            SimpleChipModel(R.string.A, true, FilterChipType.ALL),
            SimpleChipModel(R.string.B, false, FilterChipType.DELETED),
            SimpleChipModel(R.string.C, false, FilterChipType.TO_SEND)
        )
) {
    /**
     * At least one chip must be checked, or first throws; the first checked chip picks the filter.
     */
    val filteredItems = when (chips.first { it.isChecked }.type) {
        FilterChipType.ALL -> listItems
        FilterChipType.DELETED -> listItems.filter { it.bookModel.deleted }
        FilterChipType.TO_SEND -> listItems.filter { it.bookModel.availableToDownload }
    }

    /**
     * Checked items that are deleted are left out of the count.
     */
    val count = listItems.count { it.isChecked && !it.bookModel.deleted }

    // Only the first chip of type DELETED decides whether it is selected
    val deletedChipHidden = !isLoading && chips.firstOrNull { it.type == FilterChipType.DELETED }?.isChecked != true
    /**
     * A daysUntilSync of 0 counts as scheduled, -1 as overdue, and null as neither.
     */
    val syncScheduled = (endPeriod != null) && (daysUntilSync != null && daysUntilSync >= 0)
    val syncOverdue = daysUntilSync != null && daysUntilSync < 0
}
