package com.velvaren.empikapp.ui.productratingpopup.data

/**
 * Remembers, per user, the products whose rating popup was already shown.
 */
interface IProductRatingPopupShowedStoreManager {
    /**
     * Records that this product's popup was shown for the current user.
     */
    fun markAsShowed(productId: String)
}
