package com.norlenex.contestvoting.ui.model.votingbottomsheet

/**
 * The vote button starts enabled; error is the message shown under the description field.
 */
data class ContestVotingBottomSheetViewState(
    val enableButton: Boolean = true,
    val error: String? = null,
)
