/*
 * User events the product screen reports, from its start through voting to back navigation.
 */
package com.norlenex.contestvoting.ui.model.productscreen

import com.norlenex.contestvoting.data.domain.ContestProduct

sealed class ContestProductScreenIntent {
    /**
     * productData may be null, so a start can arrive without a product.
     */
    data class ScreenStarted(val productData: ContestProduct?) : ContestProductScreenIntent()
    object VoteButtonClicked : ContestProductScreenIntent()
    /**
     * Carries whether the vote description was sent, reported on return from the voting screen.
     */
    data class BackFromVotingScreen(val wasVoteDescriptionSent: Boolean) : ContestProductScreenIntent()
    object CategoryTitleClicked : ContestProductScreenIntent()

    object BackButtonClicked : ContestProductScreenIntent()
}
