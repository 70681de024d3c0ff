package com.velvaren.empikapp.ui.account.userlist.usecase

import com.velvaren.empikapp.ui.library.usecase.WishListUseCase
import io.reactivex.rxjava3.core.Completable

/**
 * Keeps a list's cover in step with its first title; an emptied list loses its cover.
 */
class UpdateCoverUseCase internal constructor(private val wishListUseCase: WishListUseCase) {
    /**
     * The store write runs on subscription, not at call time. A null cover or productId is passed
     * on as it is.
     */
    fun updateListCover(listId: String, cover: String?, productId: String?): Completable =
        Completable.fromAction { wishListUseCase.updateCover(listId, cover, productId) }
}
