package com.norlenex.contestvoting.data.domain

import android.os.Parcelable
import com.norlenex.contestvoting.data.db.ContestVoteEntity
import kotlinx.parcelize.Parcelize

/**
 * One product of a contest category, with the user's vote state for it.
 */
@Parcelize
data class ContestProduct(
    val title: String?,
    val id: String,
    val author: String?,
    val category: String,
    val shortDescription: String?,
    val graphicalLinkSmall: String?,
    val graphicalLinkBig: String?,
    val voteType: VoteType,
) : Parcelable {

    /**
     * The small image is preferred; the big one is used only when small is null.
     */
    val imageUrl: String? get() = graphicalLinkSmall ?: graphicalLinkBig

    /**
     * A vote with or without a description counts. VOTED_FOR_OTHER_PRODUCT does not.
     */
    val isVotedByUser: Boolean
        get() = voteType == VoteType.VOTED_WITH_DESCRIPTION || voteType == VoteType.VOTED_WITHOUT_DESCRIPTION

    /** The same product right after a vote was sent without a description. */
    fun toVotedProduct() = copy(voteType = VoteType.VOTED_WITHOUT_DESCRIPTION)

    /**
     * The entity's flag records that no description was sent.
     */
    fun toVoteEntity() = ContestVoteEntity(id, category, false)

    fun toVoteEntityWithDescription() = ContestVoteEntity(id, category, true)
}
