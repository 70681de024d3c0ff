package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.product.BlockedReviewModel
import com.velvaren.empikapp.model.product.BlockedReviewStoreManager
import com.velvaren.empikapp.model.product.BlockedReviewerStoreManager
import com.velvaren.empikapp.model.product.RateModel
import io.reactivex.rxjava3.core.Maybe

/**
 * Hides reviews for the signed-in user: blocking hides one review, and its author is remembered
 * so that the author's other reviews are hidden too.
 */
class BlockedReviewUseCase(
    private val blockedReviewerStoreManager: BlockedReviewerStoreManager,
    private val blockedReviewStoreManager: BlockedReviewStoreManager,
) {
    /**
     * The user id is read on every call, so a user switch applies to the next operation.
     */
    private val userId get() = UserSessionHolder.getUserId()

    /**
     * Both writes happen on subscription, stored under the current user. The author is always
     * blocked along with the review.
     */
    fun blockReview(blockedReview: BlockedReviewModel): Maybe<BlockedReviewModel> = Maybe.fromCallable {
        blockedReviewStoreManager.save(userId, blockedReview)
        blockedReviewerStoreManager.save(userId, blockedReview.author)
        blockedReview
    }

    /**
     * A review blocked on its own is released alone; otherwise the author is released.
     */
    fun unblockReview(reviewId: String, author: String, name: String): Maybe<UnblockType> = Maybe.fromCallable {
        // This must be computed before the deletes below, which clear both the review and the
        // author.
        val perReview = blockedReviewStoreManager.isBlocked(userId, reviewId) &&
                !blockedReviewerStoreManager.getAll(userId).contains(author)
        blockedReviewStoreManager.delete(userId, reviewId)
        // The author is released in both cases, whichever UnblockType is returned.
        blockedReviewerStoreManager.delete(userId, author)
        if (perReview) UnblockType.PER_REVIEW else UnblockType.PER_AUTHOR
    }

    fun markBlocked(reviews: List<RateModel>): List<RateModel> {
        // A review counts as blocked if either its id or its author matches. Sets keep the lookups
        // constant-time per review.
        val reviewIds = blockedReviewStoreManager.getAll(userId).map { it.reviewId }.toSet()
        val authors = blockedReviewerStoreManager.getAll(userId).toSet()
        return reviews.map { it.copy(blocked = it.reviewId in reviewIds || it.author in authors) }
    }
}
