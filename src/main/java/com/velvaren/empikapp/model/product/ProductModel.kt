package com.velvaren.empikapp.model.product

import com.velvaren.destination.Destination
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailabilityDto
import com.velvaren.empikapp.net.dto.product.ProductDto
import com.velvaren.empikapp.net.dto.product.ProductModuleDto
import com.velvaren.empikapp.net.dto.product.RateDto
import com.velvaren.empikapp.net.dto.product.SubscriptionAvailabilityDto
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.TitleSuffixUtil
import com.velvaren.empikapp.util.toDateTime
import org.joda.time.DateTime

/**
 * Names that are not MediaFormat constants become UNKNOWN instead of throwing; a null formats list
 * gives an empty list.
 */
private fun getFormats(module: ProductModuleDto): List<MediaFormat> {
    return (module.formats?.map {
        try {
            MediaFormat.valueOf(it)
        } catch (e: Exception) {
            MediaFormat.UNKNOWN
        }
    } ?: listOf()).toMutableList()
}

/**
 * A null module name gives null, which matches no ModuleType; an unknown name gives UNKNOWN.
 */
private fun ProductModuleDto.moduleType(): ModuleType? {
    return when (module) {
        null -> null
        else -> try {
            ModuleType.valueOf(module)
        } catch (e: Exception) {
            ModuleType.UNKNOWN
        }
    }
}

/**
 * True only when the status is NOT_AVAILABLE_OTHER_SUBSCRIPTION, no regular subscription lists the
 * product and at least one special subscription does.
 */
fun ProductModel.isProductNotForSale(): Boolean {
    return productSubscriptionAvailability.subscriptionAvailability == SubscriptionAvailability.NOT_AVAILABLE_OTHER_SUBSCRIPTION &&
            subscriptionAvailabilityList.isNullOrEmpty() &&
            !specialSubscriptionAvailabilities.isNullOrEmpty()
}

/**
 * Returns null when modules is null or holds no PRODUCT module; the other product fields are read
 * only from that first PRODUCT module.
 */
fun ProductDto.toProductModel(): ProductModel? {
    val productModule = modules
        ?.firstOrNull {
            it.moduleType() == ModuleType.PRODUCT
        }
        ?: return null

    // Optional; when absent, books, header and destination stay null.
    val rotatorDynamicModule = modules.find {
        it.moduleType() == ModuleType.ROTATOR_DYNAMIC
    }

    // A missing productId becomes an empty id rather than rejecting the product.
    val id = productModule.productId ?: ""
    val isBoughtByUser = productModule.boughtByUser
    val cover = productModule.cover
    val formats = getFormats(productModule)
    val title = productModule.title?.let { TitleSuffixUtil.formatTitle(it) }
    val authors = productModule.authors
    // Joined with the default ", " separator, so ["A", "B"] gives "A, B"; no authors gives "".
    val author = productModule.authors?.joinToString() ?: ""
    val narrator = productModule.lector
    val priceBeforeLoyalty = productModule.price
    val priceAfterLoyalty = productModule.discountPrice
    val isSampleAvailable = productModule.freeSample
    val rate = productModule.averageRating
    val otherFormatId = productModule.otherFormatId
    val description = productModule.description
    val rates = productModule.reviews?.map { it.toModel() }?.toMutableList()
    // Invalid books are dropped before conversion, so the list can be shorter than the module's
    // books.
    val books = rotatorDynamicModule?.books?.filter { it.isValid() }?.map { it.toBookModelFromDto() }?.toMutableList()
    val discountValue = productModule.discountValue
    val isNovelty = productModule.novelty
    val isBestSeller = productModule.bestseller
    val fileFormats = productModule.fileFormats
    val publishingHouse = productModule.publishingHouse
    val releaseDate = productModule.publicationYear
    val language = productModule.language
    // Only the first entry of formats is checked, so a product whose formats list EBOOK second
    // gets no page count.
    val pages = if (productModule.formats?.firstOrNull() == "EBOOK") {
        productModule.pageCount
    } else {
        null
    }
    // fileSize is parsed as a whole number; non-numeric text such as "12.5" gives null.
    val duration = productModule.fileSize?.toLongOrNull()
    val userRate = productModule.userRating
    val userReview = productModule.userReview
    val lineId = productModule.lineId
    val header = rotatorDynamicModule?.header
    val destination = rotatorDynamicModule?.destination
    val rateCount = productModule.reviewsCount
    // A missing status maps to NOT_AVAILABLE, while an unrecognised name maps to UNKNOWN, so the
    // two cases stay distinguishable.
    val productSubscriptionAvailability = ProductSubscriptionAvailability(
        productModule.subscriptionAvailability?.let {
            try {
                SubscriptionAvailability.valueOf(it)
            } catch (e: java.lang.Exception) {
                SubscriptionAvailability.UNKNOWN
            }
        } ?: SubscriptionAvailability.NOT_AVAILABLE,
        productModule.subscriptionOnly
    )
    val subscriptionAvailabilityList = productModule.subscriptionAvailabilityList?.map {
        it.toSubscriptionAvailabilityModel()
    }
    // Both a missing and an unrecognised purchase value fall back to INDIVIDUAL.
    val purchase = productModule.purchase?.let {
        try {
            Purchase.valueOf(it)
        } catch (e: java.lang.Exception) {
            Purchase.INDIVIDUAL
        }
    } ?: Purchase.INDIVIDUAL
    val audiobookDurationTime = productModule.durationTime
    val fileFormat = FileFormat.fromCode(productModule.fileFormat)
    val freeSampleFileFormat = FileFormat.fromCode(productModule.freeSampleFormat)
    val specialSubscriptionAvailabilities = productModule.allSubscriptionAvailabilities?.map {
        it.subscription
    }
    val productInAnySubscription = productModule.productInAnySubscription
    // A missing flag is treated as not consumed by credit.
    val willBeConsumedByCredit = productModule.willBeConsumedByCredit ?: false
    val licenseEndDate = productModule.licenseEndDate?.toDateTime()
    val kidsContent = productModule.kidsContent
    val categoryId = productModule.categoryId
    val isPodcast = productModule.isPodcast
    return ProductModel(
        id = id,
        isBoughtByUser = isBoughtByUser,
        cover = cover,
        formats = formats,
        title = title,
        authors = authors,
        author = author,
        narrator = narrator,
        priceBeforeLoyalty = priceBeforeLoyalty,
        priceAfterLoyalty = priceAfterLoyalty,
        isSampleAvailable = isSampleAvailable,
        rate = rate,
        otherFormatId = otherFormatId,
        description = description,
        rates = rates,
        books = books,
        discountValue = discountValue,
        isNovelty = isNovelty,
        isBestSeller = isBestSeller,
        fileFormats = fileFormats,
        publishingHouse = publishingHouse,
        releaseDate = releaseDate,
        language = language,
        pages = pages,
        duration = duration,
        userRate = userRate,
        userReview = userReview,
        lineId = lineId,
        header = header,
        destination = destination,
        rateCount = rateCount,
        productSubscriptionAvailability = productSubscriptionAvailability,
        subscriptionAvailabilityList = subscriptionAvailabilityList,
        purchase = purchase,
        audiobookDurationTime = audiobookDurationTime,
        fileFormat = fileFormat,
        freeSampleFileFormat = freeSampleFileFormat,
        specialSubscriptionAvailabilities = specialSubscriptionAvailabilities,
        productInAnySubscription = productInAnySubscription,
        willBeConsumedByCredit = willBeConsumedByCredit,
        licenseEndDate = licenseEndDate,
        kidsContent = kidsContent,
        categoryId = categoryId,
        isPodcast = isPodcast
    )
}

private fun SubscriptionAvailabilityDto.toSubscriptionAvailabilityModel(): SubscriptionAvailabilityModel {
    return SubscriptionAvailabilityModel(
        definitionId = definitionId,
        subscriptionName = subscriptionName,
        subscriptionVariant = subscriptionVariant,
        subscriptionSubVariant = subscriptionSubVariant
    )
}
