package com.velvaren.empikapp.ui.product.reviews.model

import com.velvaren.empikapp.model.product.RateModel
import com.velvaren.empikapp.view.common.bottomsheet.menu.BottomSheetMenuOption

/**
 * These are one-shot actions, unlike the view state the screen redraws from.
 */
sealed class ProductReviewsViewEffect {
    /**
     * id is the review whose menu was opened.
     */
    data class ShowBlockReviewBottomSheet(val id: RateModel, val options: List<BottomSheetMenuOption>) : ProductReviewsViewEffect()
    /**
     * id names the product in the report; review is the reported one.
     */
    data class SendReportReviewMail(val id: String, val review: RateModel) : ProductReviewsViewEffect()
    /**
     * The product screen reloads on return, so a review just added shows there too.
     */
    data class GoToPreviousScreen(val fromScreen: String?, val refreshData: Boolean = true) : ProductReviewsViewEffect()
    data object ShowRatingInfo : ProductReviewsViewEffect()
    /**
     * This is emitted for an add-review click without a session. The same values then return as
     * AddReview.
     */
    data object GoToLoginScreen : ProductReviewsViewEffect()
    data object OpenKeyboard : ProductReviewsViewEffect()
}
