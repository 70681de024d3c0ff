package com.norlenex.contestvoting.data.domain

/**
 * How the user's vote in a category relates to one of its products.
 */
enum class VoteType {
    NO_VOTE,
    /**
     * The user's vote in this category went to a different product.
     */
    VOTED_FOR_OTHER_PRODUCT,
    VOTED_WITH_DESCRIPTION,
    VOTED_WITHOUT_DESCRIPTION,
}
