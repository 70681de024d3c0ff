/*
 * Display state of the product screen; every text field starts null and voteType starts as
 * NO_VOTE.
 */
package com.norlenex.contestvoting.ui.model.productscreen

import com.norlenex.contestvoting.data.domain.VoteType

data class ContestProductScreenViewState(
    val title: String? = null,
    val author: String? = null,
    val categoryName: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val voteType: VoteType = VoteType.NO_VOTE
)
