/*
 * Decides whether kids mode should be promoted and records a dismissal, wrapped as RxJava sources
 * that do nothing until subscribed.
 */
package com.velvaren.norlenex.kidsmode.usecase

import com.velvaren.norlenex.kidsmode.data.IKidsModePromotionDialogStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class PromoteKidsModeDialogUseCase(
    private val promotionDialogStoreManager: IKidsModePromotionDialogStoreManager,
    private val pinUseCase: ManagePinUseCase
) {

    fun observePromotionDue(): Maybe<Boolean> = Maybe.defer<Boolean> {
        // The promotion is due only if the store still allows it and no PIN has been set.
        val shouldPromote = promotionDialogStoreManager.shouldShowPromotion() && !pinUseCase.hasPin()

        Maybe.just(shouldPromote)
    }

    /**
     * The dismissal is written on each subscription, and then the Completable completes.
     */
    fun dismissPromotion(): Completable = Completable.create {
        promotionDialogStoreManager.markPromotionShown()
        it.onComplete()
    }
}
