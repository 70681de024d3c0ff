/*
 * Events of the voting bottom sheet. It starts with a product and reports on input whether the
 * description is over its limit. It ends by skipping the description, voting with one, or being
 * cancelled. The rules link can be opened at any time.
 */
package com.norlenex.contestvoting.ui.model.votingbottomsheet

import com.norlenex.contestvoting.data.domain.ContestProduct

sealed class ContestVotingBottomSheetIntent {
    data class ScreenStarted(val productData: ContestProduct) : ContestVotingBottomSheetIntent()
    data class OnDescriptionCharacterInput(val isCharacterLimitExceeded: Boolean) : ContestVotingBottomSheetIntent()
    data object RulesLinkClicked : ContestVotingBottomSheetIntent()
    data object SkipDescriptionButtonClicked : ContestVotingBottomSheetIntent()
    data class VoteWithDescriptionButtonClicked(val description: String) : ContestVotingBottomSheetIntent()
    data object DialogCanceled : ContestVotingBottomSheetIntent()
}
