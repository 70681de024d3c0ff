/*
 * One-shot effects the product screen emits: a post-vote snackbar, opening the vote bottom sheet,
 * and closing.
 */
package com.norlenex.contestvoting.ui.model.productscreen

import com.norlenex.contestvoting.data.domain.ContestProduct

sealed class ContestProductScreenViewEffect {

    data class ShowSnackbarAfterVoting(val wasDescriptionSent: Boolean) : ContestProductScreenViewEffect()
    /**
     * productData is non-null here, unlike in ScreenStarted.
     */
    data class OpenVoteBottomSheet(val productData: ContestProduct) : ContestProductScreenViewEffect()

    object CloseScreen : ContestProductScreenViewEffect()

}
