package com.velvaren.empikapp.ui.product.usecase

/**
 * What an unblock released: the one review, or every review of its author.
 */
enum class UnblockType {
    /**
     * Unblocks just the single review it was chosen on.
     */
    PER_REVIEW,
    PER_AUTHOR
}
