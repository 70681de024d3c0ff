/*
 * Passes straight through to the service API. Both vote methods post the same endpoint and differ
 * only in whether the description is filled in.
 */
package com.norlenex.contestvoting.api

import com.norlenex.contestvoting.api.dto.ContestVoteRequestDto

class ContestVotingRepository(
    private val api: ContestVotingServiceApi,
) {
    fun getContestCategories() = api.getContestCategories()

    fun sendVote(productId: String) = api.sendVote(ContestVoteRequestDto(productId))

    fun sendVoteWithDescription(productId: String, description: String) =
        api.sendVote(ContestVoteRequestDto(productId, description))
}
