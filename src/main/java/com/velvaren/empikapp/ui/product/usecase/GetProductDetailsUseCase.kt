/*
 * Fetches product data from the repository, using the shared file formats and the current
 * kids-mode flag, and converts the answer to a ProductModel.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.product.toProductModel
import com.velvaren.empikapp.ui.product.repository.ProductRepository
import com.velvaren.empikapp.util.IAppStatusProvider
import io.reactivex.rxjava3.core.Maybe

/**
 * Loads one product; a response without a PRODUCT module completes empty.
 */
class GetProductDetailsUseCase(
    private val productRepository: ProductRepository,
    private val appStatusProvider: IAppStatusProvider,
) {
    /**
     * Kids mode is read when this method is called, not when the Maybe is subscribed. A conversion
     * that returns null turns into an empty Maybe rather than an error.
     */
    fun getProductDetails(productId: String): Maybe<ProductModel> =
        productRepository.getProductData(productId, DownloadProductUseCase.SUPPORTED_FILE_FORMATS, appStatusProvider.isKidsMode())
            .flatMap { dto -> dto.toProductModel()?.let { Maybe.just(it) } ?: Maybe.empty() }
}
