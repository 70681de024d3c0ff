/*
 * Bundles the chips, the active filter options and the chosen sorting option.
 */
package com.velvaren.empikapp.view.filter.library

import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption

data class LibraryFiltersData(
    val chips: List<LibraryFilterChip>,
    val filters: List<LibraryFilterOption>,
    val sorting: LibrarySortingOption
)
