/*
 * Vote body. The description stays null when the vote is sent without one.
 */
package com.norlenex.contestvoting.api.dto

data class ContestVoteRequestDto(
    val productId: String,
    val description: String? = null,
)
