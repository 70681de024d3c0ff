/*
 * Events the details bottom sheet sends: screen start and rules-link tap.
 */
package com.norlenex.contestvoting.ui.model.detailsbottomsheet

sealed class ContestDetailsBottomSheetIntent {
    object ScreenStarted : ContestDetailsBottomSheetIntent()
    object RulesLinkClicked : ContestDetailsBottomSheetIntent()
}
