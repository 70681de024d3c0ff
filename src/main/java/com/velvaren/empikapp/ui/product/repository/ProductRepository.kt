/*
 * Turns the screens' arguments into request models for VelvarenServiceApi and returns its Maybe
 * streams as they come, adding no caching or retry.
 */
package com.velvaren.empikapp.ui.product.repository

import com.velvaren.empikapp.model.product.DownloadRequestModel
import com.velvaren.empikapp.model.product.ProductDataRequestModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.deviceslimit.SubscriptionDevicesToUnregisterDto
import com.velvaren.empikapp.net.dto.product.AddReviewDto
import com.velvaren.empikapp.net.dto.product.DownloadDto
import com.velvaren.empikapp.net.dto.product.MoreReviewsDto
import com.velvaren.empikapp.net.dto.product.ProductDto
import io.reactivex.rxjava3.core.Maybe

/**
 * Product endpoints of the backend: details, reviews and download links.
 */
class ProductRepository(private val velvarenServiceApi: VelvarenServiceApi) {

    /**
     * Supported formats go into the request model. kidsMode may be null, and the last API argument
     * is always null here.
     */
    fun getProductData(productId: String, supportedFileFormats: List<String>?, kidsMode: Boolean?): Maybe<ProductDto> =
        velvarenServiceApi.getProductData(productId, ProductDataRequestModel(supportedFileFormats), kidsMode, null)

    fun getReviews(productId: String, start: Int, limit: Int): Maybe<MoreReviewsDto> =
        velvarenServiceApi.getMoreReviews(productId, start, limit)

    /**
     * defaultIfEmpty yields a Single that emits Unit when the call returns nothing, and toMaybe
     * turns it back. A successful call therefore always emits one item, while failures still
     * arrive as errors.
     */
    fun reviewProduct(productId: String, rating: Int, review: String): Maybe<Any> =
        velvarenServiceApi.reviewProduct(productId, AddReviewDto(rating, review)).map { it as Any }.defaultIfEmpty(Unit).toMaybe()

    /**
     * With no formats given, the request model carries null.
     */
    fun downloadProduct(productId: String, supportedFileFormats: List<String>? = null): Maybe<DownloadDto> =
        velvarenServiceApi.downloadProduct(DownloadRequestModel(productId, supportedFileFormats))

    fun unregisterSubscriptionDevices(request: SubscriptionDevicesToUnregisterDto): Maybe<DefaultDto> =
        velvarenServiceApi.unregisterSubscriptionDevices(request)
}
