package com.norlenex.contestvoting.ui.model.votingbottomsheet

import com.norlenex.contestvoting.ui.IContestVotingConnector

/**
 * Dismiss tells the caller whether a description was sent. OpenRulesScreen carries the connector
 * and the title and url needed to build the rules intent.
 */
sealed class ContestVotingBottomSheetViewEffect {
    data class Dismiss(val wasVoteDescriptionSent: Boolean) : ContestVotingBottomSheetViewEffect()
    data class OpenRulesScreen(
        val connector: IContestVotingConnector,
        val title: String,
        val url: String,
    ) : ContestVotingBottomSheetViewEffect()
}
