/*
 * Builds contest categories for display and gives each product a VoteType taken from the locally
 * stored votes. getContestCategories zips the remote categories with a snapshot of the stored
 * votes and maps remote elements to ContestProducts, while the attach methods recompute vote state
 * for categories already built. A category counts as voted when any stored vote names it, and each
 * product's type then depends on whether a stored vote carries its id.
 */
package com.norlenex.contestvoting.usecase

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.util.emptyString
import com.norlenex.contestvoting.R
import com.norlenex.contestvoting.api.ContestVotingRepository
import com.norlenex.contestvoting.data.db.ContestVoteEntity
import com.norlenex.contestvoting.data.db.ContestVotingStoreManager
import com.norlenex.contestvoting.data.domain.ContestCategory
import com.norlenex.contestvoting.data.domain.ContestProduct
import com.norlenex.contestvoting.data.domain.VoteType
import io.reactivex.rxjava3.core.Maybe

class GetContestCategoriesUseCase(
    private val contestVotingRepository: ContestVotingRepository,
    private val contestVotingStoreManager: ContestVotingStoreManager
) {

    /**
     * Both checks ignore case and run in order, so a name containing both markers gets the BUZZ
     * icon, and a name matching neither leaves icon unchanged.
     */
    private fun ContestCategory.setCategoryDrawable() {
        when {
            name.contains("BUZZ", true) ->
                icon = R.drawable.ic_contest_buzz
            name.contains("e-Muzyczne", true) ->
                icon = R.drawable.ic_contest_music
        }
    }

    /**
     * Maybe.zip emits only when both sides emit, so an empty repository result completes empty and
     * an error from either side is passed on.
     */
    fun getContestCategories() =
        Maybe.zip(
            contestVotingRepository.getContestCategories(),
            loadLocalVotes(),
            { contestCategoriesList, localVotes ->
                contestCategoriesList.map { category ->
                    val hasLocalVote = hasLocalVote(category.categoryName, localVotes.data)
                    ContestCategory(
                        category.categoryName,
                        hasLocalVote,
                        category.elements
                            // skip products without an id or without anything to display
                            .filter { it.id != null && (it.title != null || it.graphicalLinkSmall != null) }
                            .map {
                                // The filter above already guarantees a non-null id, so the
                                // emptyString fallback only satisfies the type.
                                ContestProduct(
                                    it.title,
                                    it.id ?: emptyString(),
                                    it.author,
                                    category.categoryName,
                                    it.shortDescription,
                                    it.graphicalLinkSmall,
                                    it.graphicalLinkBig,
                                    determineVoteType(hasLocalVote, it.id, localVotes.data)
                                )
                            }.toMutableList()
                    ).apply {
                        setCategoryDrawable()
                    }
                }
            }
        )

    /**
     * defer reads the store when the Maybe is subscribed to, not when this method is called, so
     * each subscription sees the votes saved up to that point.
     */
    private fun loadLocalVotes() =
        Maybe.defer {
            Maybe.just(RxOptional(contestVotingStoreManager.getVotes()))
        }

    /**
     * A null vote list counts as no vote. With stored votes in categories A and B, A gives true
     * and C gives false.
     */
    private fun hasLocalVote(categoryName: String, localVotes: List<ContestVoteEntity>?) =
        localVotes?.any { it.categoryName == categoryName } ?: false

    /**
     * Returns NO_VOTE whenever the category has no stored vote, even if this id appears in a vote
     * stored under another category.
     */
    private fun determineVoteType(
        hasLocalVote: Boolean,
        id: String?,
        localVotes: List<ContestVoteEntity>?
    ) = if (hasLocalVote) {
        // The first stored vote with this id decides. For a category voted for product 7, product
        // 7 gets VOTED_WITH_DESCRIPTION or VOTED_WITHOUT_DESCRIPTION according to its flag, and
        // product 8 gets VOTED_FOR_OTHER_PRODUCT.
        val contestVote = localVotes?.firstOrNull { it.productId == id }
        if (contestVote == null) {
            VoteType.VOTED_FOR_OTHER_PRODUCT
        } else {
            if (contestVote.hasDescription) {
                VoteType.VOTED_WITH_DESCRIPTION
            } else {
                VoteType.VOTED_WITHOUT_DESCRIPTION
            }
        }
    } else {
        VoteType.NO_VOTE
    }

    /**
     * Recomputes vote state without calling the repository, and keeps the products as given rather
     * than filtering them again.
     */
    fun attachLocalVotes(contestCategories: List<ContestCategory>) =
        Maybe.zip(
            Maybe.just(contestCategories),
            loadLocalVotes(),
            { categories, localVotes ->
                categories.map { category ->
                    buildCategory(category.name, category.products, localVotes.data)
                }
            }
        )

    fun attachLocalVotesToCategory(category: ContestCategory) =
        Maybe.zip(
            Maybe.just(category),
            loadLocalVotes(),
            { category, localVotes ->
                buildCategory(category.name, category.products, localVotes.data)
            }
        )

    /**
     * The category is rebuilt from its name, flag and products only, so setCategoryDrawable below
     * has to set its icon again.
     */
    private fun buildCategory(name: String, products: List<ContestProduct>, localVotes: List<ContestVoteEntity>?) =
        hasLocalVote(name, localVotes).let { hasLocalVote ->
            products.map { product ->
                ContestProduct(
                    product.title,
                    product.id,
                    product.author,
                    name,
                    product.shortDescription,
                    product.graphicalLinkSmall,
                    product.graphicalLinkBig,
                    determineVoteType(
                        hasLocalVote,
                        product.id,
                        localVotes
                    )
                )
            }.let { productsWithLocalVotes ->
                ContestCategory(
                    name,
                    hasLocalVote,
                    productsWithLocalVotes
                ).apply {
                    setCategoryDrawable()
                }
            }
        }
}
