/*
 * One-shot effect for the details bottom sheet: open the rules screen, carrying a connector
 * instance, a title and a URL.
 */
package com.norlenex.contestvoting.ui.model.detailsbottomsheet

import com.norlenex.contestvoting.ui.IContestVotingConnector

sealed class ContestDetailsBottomSheetViewEffect {
    data class OpenRulesScreen(
        val contestVotingConnectorInstance: IContestVotingConnector,
        val title: String,
        val url: String,
    ) : ContestDetailsBottomSheetViewEffect()
}
