package com.velvaren.empikapp.net.dto.product

import com.velvaren.destination.Destination
import com.velvaren.empikapp.net.dto.common.BookDto

/**
 * One module of a product page: the product itself (module PRODUCT) or a rotator of similar books
 * (ROTATOR_DYNAMIC with header, destination and books).
 */
data class ProductModuleDto(
    val module: String?,
    val productId: String? = null,
    val boughtByUser: Boolean = false,
    val cover: String? = null,
    val formats: List<String>? = null,
    val title: String? = null,
    val authors: List<String>? = null,
    val lector: String? = null,
    val price: Float? = null,
    val discountPrice: Float? = null,
    val freeSample: String? = null,
    val averageRating: Float? = null,
    val otherFormatId: String? = null,
    val description: String? = null,
    val reviews: List<RateDto>? = null,
    val discountValue: Int? = null,
    val novelty: Boolean? = null,
    val bestseller: Boolean? = null,
    val fileFormats: List<String>? = null,
    val publishingHouse: String? = null,
    val publicationYear: String? = null,
    val language: String? = null,
    val pageCount: String? = null,
    val fileSize: String? = null,
    val userRating: Int? = null,
    val userReview: String? = null,
    val lineId: String? = null,
    val reviewsCount: Int? = null,
    val subscriptionAvailability: String? = null,
    val subscriptionOnly: Boolean = false,
    val subscriptionAvailabilityList: List<SubscriptionAvailabilityDto>? = null,
    val purchase: String? = null,
    val durationTime: String? = null,
    val fileFormat: String? = null,
    val freeSampleFormat: String? = null,
    val allSubscriptionAvailabilities: List<AllSubscriptionAvailabilityDto>? = null,
    val productInAnySubscription: Boolean = false,
    val willBeConsumedByCredit: Boolean? = null,
    val licenseEndDate: String? = null,
    val kidsContent: Boolean? = null,
    val categoryId: Long? = null,
    val isPodcast: Boolean? = null,
    val header: String? = null,
    val destination: Destination? = null,
    val books: List<BookDto>? = null,
)
