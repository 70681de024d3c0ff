/*
 * State of the details bottom sheet; the results date is null until a value is set.
 */
package com.norlenex.contestvoting.ui.model.detailsbottomsheet

data class ContestDetailsBottomSheetViewState(
    val contestResultsDate: String? = null,
)
