/*
 * Records in the database, through the DAO, that the current user has seen a product's rating
 * popup.
 */
package com.velvaren.empikapp.ui.productratingpopup.data

import com.velvaren.empikapp.data.dao.ProductRatingPopupShowedDao
import com.velvaren.empikapp.model.common.ProductRatingPopupShowedEntity
import com.velvaren.empikapp.model.common.UserSessionHolder

class DBProductRatingPopupShowedStoreManager(
    private val productRatingPopupShowedDao: ProductRatingPopupShowedDao
) : IProductRatingPopupShowedStoreManager {
    /**
     * The user id is read at call time, so the record belongs to whoever is signed in at that
     * moment.
     */
    override fun markAsShowed(productId: String) =
        productRatingPopupShowedDao.saveProductRatingPopupShowed(
            ProductRatingPopupShowedEntity(productId, UserSessionHolder.getUserId())
        )
}
