package com.norlenex.contestvoting.data.db

import com.velvaren.empikapp.data.AppDatabase

/**
 * The votes sent from this device, kept so each category shows the user's vote.
 */
class ContestVotingStoreManager(appDatabase: AppDatabase) {
    private val dao = appDatabase.getContestVotingDao()

    /**
     * Both calls go straight to Room on the calling thread.
     */
    fun saveVote(vote: ContestVoteEntity) = dao.insert(vote)

    fun getVotes(): List<ContestVoteEntity> = dao.getAll()
}
