/*
 * Lists the library filter chips, each pairing a label string resource with checked and visibility
 * flags; only ALL is marked alwaysFirst, and ONLY_MINE is the only chip that starts hidden.
 */
package com.velvaren.empikapp.view.filter.library

import androidx.annotation.StringRes
import com.velvaren.empikapp.R

enum class LibraryFilterChip(
    @StringRes val displayName: Int,
    var isChecked: Boolean,
    var shouldBeVisible: Boolean,
    val alwaysFirst: Boolean = false
) {
    ALL(R.string.library_filter_all, false, true, true),
    ONLY_MINE(R.string.library_filter_only_mine, false, false),
    IN_PROGRESS(R.string.library_filter_in_progress, false, true),
    FINISHED(R.string.library_filter_finished, false, true),
    OFFLINE(R.string.library_filter_offline, false, true),
    ARCHIVED(R.string.library_filter_archived, false, true)
}
