/*
 * One-off actions for a category content screen: open a product's screen, close the screen, open
 * the voting sheet for a product, or confirm a vote with a snackbar whose text depends on the
 * description.
 */
package com.norlenex.contestvoting.ui.model.categorycontent

import com.norlenex.contestvoting.data.domain.ContestProduct

sealed class ContestCategoryContentScreenViewEffect {
    data class GoToContestProductScreen(val product: ContestProduct) : ContestCategoryContentScreenViewEffect()
    data object CloseScreen : ContestCategoryContentScreenViewEffect()
    data class OpenVoteBottomSheet(val product: ContestProduct) : ContestCategoryContentScreenViewEffect()
    data class ShowSnackbarAfterVoting(val withDescription: Boolean) : ContestCategoryContentScreenViewEffect()
}
