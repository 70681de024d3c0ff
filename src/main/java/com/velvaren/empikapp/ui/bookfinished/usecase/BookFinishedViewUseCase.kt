/*
 * Wraps offline store lookup and removal by product id in RxJava sources that run only when
 * subscribed.
 */
package com.velvaren.empikapp.ui.bookfinished.usecase

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.model.product.ProductModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class BookFinishedViewUseCase(
    private val offlineProductsStoreManager: IOfflineProductsStoreManager,
) {

    // Load product
    fun loadProduct(productId: String) = Maybe.defer {
        // A missing model makes !! throw, which defer delivers as onError, not as an empty Maybe.
        Maybe.just(
            offlineProductsStoreManager
                .getBookModel(productId)!!
        )
    }

    // Remove product from the offline store
    fun deleteProduct(productModel: ProductModel) = Completable.fromAction {
        // Exceptions from removeProduct surface as the Completable's error.
        offlineProductsStoreManager
            .removeProduct(
                productModel.productId
            )
    }
}
