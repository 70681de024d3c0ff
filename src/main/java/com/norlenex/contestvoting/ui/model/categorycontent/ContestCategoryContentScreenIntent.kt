/*
 * Events that a category content screen sends to its view model: lifecycle, back, product cover
 * taps, vote taps, and the result when the voting sheet closes.
 */
package com.norlenex.contestvoting.ui.model.categorycontent

import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.data.domain.ContestProduct

sealed class ContestCategoryContentScreenIntent {
    /**
     * Null after the screen is recreated, when the category extra has already been read.
     */
    data class ScreenStarted(val category: ContestCategory?) : ContestCategoryContentScreenIntent()
    data object ScreenResumed : ContestCategoryContentScreenIntent()
    data object BackButtonClicked : ContestCategoryContentScreenIntent()
    data class ProductCoverClicked(val product: ContestProduct) : ContestCategoryContentScreenIntent()
    data class VoteButtonClicked(val product: ContestProduct) : ContestCategoryContentScreenIntent()
    /**
     * Carries the voted product's id and whether a description was sent with the vote.
     */
    data class BackFromVotingScreen(val productId: String, val withDescription: Boolean) : ContestCategoryContentScreenIntent()
}
