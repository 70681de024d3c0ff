/*
 * Sends a product vote, plain or with a description, to the repository, and records it in the
 * local store only once that send succeeds.
 */
package com.norlenex.contestvoting.usecase

import com.norlenex.contestvoting.api.ContestVotingRepository
import com.norlenex.contestvoting.data.db.ContestVotingStoreManager
import com.norlenex.contestvoting.data.domain.ContestProduct

class ContestVotingUseCase(
    private val contestVotingRepository: ContestVotingRepository,
    private val contestVotingStoreManager: ContestVotingStoreManager
) {
    fun voteForProduct(contestProduct: ContestProduct) =
        contestVotingRepository.sendVote(contestProduct.id).doOnSuccess {
            // doOnSuccess saves only after sendVote reports success, so a failed send leaves the
            // local store unchanged.
            contestVotingStoreManager.saveVote(contestProduct.toVoteEntity())
        }

    fun voteWithDescription(contestProduct: ContestProduct, description: String) =
        contestVotingRepository.sendVoteWithDescription(contestProduct.id, description).doOnSuccess {
            contestVotingStoreManager.saveVote(contestProduct.toVoteEntityWithDescription())
        }
}
