/*
 * Converts a product response into a parcelable ProductModel and answers questions about it, such
 * as format, price and subscription state. toProductModel takes its core fields from the first
 * PRODUCT module. It takes similar items and the rotator header and destination from the first
 * ROTATOR_DYNAMIC module. It returns null when there is no PRODUCT module. Raw enum strings go
 * through valueOf inside try/catch, so an unrecognized name falls back to an UNKNOWN or default
 * constant instead of throwing.
 */
package com.velvaren.empikapp.model.product

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailabilityDto
import com.velvaren.empikapp.net.dto.product.ProductDto
import com.velvaren.empikapp.net.dto.product.ProductModuleDto
import com.velvaren.empikapp.net.dto.product.RateDto
import com.velvaren.empikapp.net.dto.product.SubscriptionAvailabilityDto
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.empikapp.util.TitleSuffixUtil
import com.velvaren.empikapp.util.toDateTime
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Parcelable, so it can be put into bundles and intents; userRating, lineId and purchase are var
 * and are the only fields that can change after construction.
 */
@Parcelize
data class ProductModel(
    val productId: String,
    val isBoughtByUser: Boolean,
    val cover: String?,
    val formats: List<MediaFormat>,
    val title: String?,
    val authors: List<String>?,
    val authorsString: String,
    val lector: String?,
    val price: Float?,
    val discountPrice: Float?,
    val freeSample: String?,
    val averageRating: Float?,
    val otherFormatId: String?,
    val description: String?,
    val reviews: List<RateModel>?,
    val similarItems: List<BookModel>?,
    val discountValue: Int?,
    val novelty: Boolean?,
    val isBestseller: Boolean?,
    val fileFormats: List<String>?,
    val publishingHouse: String?,
    val publicationYear: String?,
    val language: String?,
    val pagesCount: String?,
    val fileSize: Long?,
    var userRating: Int?,
    val userReview: String?,
    var lineId: String?,
    val rotatorDynamicHeader: String?,
    val rotatorDynamicDestination: Destination?,
    val reviewsCount: Int?,
    val productSubscriptionAvailability: ProductSubscriptionAvailability = ProductSubscriptionAvailability(SubscriptionAvailability.NOT_AVAILABLE, false),
    val subscriptionAvailabilityList: List<SubscriptionAvailabilityModel>?,
    var purchase: Purchase?,
    val durationTime: String?,
    val fileFormat: FileFormat?,
    val freeSampleFormat: FileFormat?,
    val specialSubscriptionAvailabilities: List<AllSubscriptionAvailability>? = null,
    val isProductInAnySubscription: Boolean = false,
    val willBeConsumedByCredit: Boolean,
    val licenseEndDate: DateTime?,
    val kidsContent: Boolean?,
    val categoryId: Long?,
    val isPodcast: Boolean?
) : Parcelable {

    // Joins with the default separator, so entries X and Y give "X, Y"; a null list gives an empty
    // string.
    val fileFormatsString: String
        get() = fileFormats?.joinToString() ?: ""

    // True only when a non-empty free sample is set and the product also belongs to at least one
    // subscription; a sample alone is not enough.
    fun hasFreeSample(): Boolean {
        return StringUtils.isNotEmpty(freeSample) && isProductInAnySubscription
    }

    // Compares the two nullable prices by value: equal values or both null give false, and a null
    // on one side only gives true, e.g. price 20.0 with discountPrice null.
    fun hasDiscountPrice() = discountPrice != price

    // Purchase is var, and toProductModel never leaves it null because it defaults to INDIVIDUAL.
    fun isFromSubscription() = purchase == Purchase.SUBSCRIPTION
    // A free title comes with a price of zero; one sold only in subscriptions has none.
    fun isFree() = price == 0f
    // A null isPodcast counts as false.
    fun isPodcastTrue() = isPodcast == true

    // Checks the runtime type of fileFormat, so a null fileFormat gives false.
    fun isPdf() = (fileFormat is FileFormat.Pdf)

    // Formats is a list, so this and isAudioBook can both be true; UNKNOWN entries match neither.
    fun isEBook() = formats.contains(MediaFormat.EBOOK)

    fun isAudioBook() = formats.contains(MediaFormat.AUDIOBOOK)

    // Throws NoSuchElementException when formats is empty, which getFormats returns for a module
    // without formats, so callers need a non-empty list.
    val firstFormat: MediaFormat get() = formats.first()

    @DrawableRes
    fun getPlaceholderResId(): Int =
        when {
            // Only an AUDIOBOOK first entry picks Q0; an empty list, EBOOK or UNKNOWN all fall to
            // R0.
            formats.firstOrNull() == MediaFormat.AUDIOBOOK -> R.drawable.Q0
            else -> R.drawable.R0
        }
}

/**
 * Maps each raw name with valueOf, which matches names exactly, so any other string becomes
 * UNKNOWN rather than failing the whole product; a null list gives an empty one.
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
 * A null module name yields null, which matches no ModuleType, so every lookup in toProductModel
 * skips such modules; a non-null but unknown name yields UNKNOWN.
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
 * All three must hold: the availability is NOT_AVAILABLE_OTHER_SUBSCRIPTION, the regular
 * subscription list is null or empty, and at least one special subscription is present.
 */
fun ProductModel.isProductNotForSale(): Boolean {
    return productSubscriptionAvailability.subscriptionAvailability == SubscriptionAvailability.NOT_AVAILABLE_OTHER_SUBSCRIPTION &&
            subscriptionAvailabilityList.isNullOrEmpty() &&
            !specialSubscriptionAvailabilities.isNullOrEmpty()
}

/**
 * Returns null when modules is null or holds no PRODUCT module; when several match, the first one
 * is used.
 */
fun ProductDto.toProductModel(): ProductModel? {
    val productModule = modules
        ?.firstOrNull {
            it.moduleType() == ModuleType.PRODUCT
        }
        ?: return null

    // This module is optional; when it is absent, similarItems, rotatorDynamicHeader and
    // rotatorDynamicDestination stay null.
    val rotatorDynamicModule = modules?.find {
        it.moduleType() == ModuleType.ROTATOR_DYNAMIC
    }

    // A missing id becomes an empty string because productId is non-null in ProductModel.
    val id = productModule.productId ?: ""
    val isBoughtByUser = productModule.boughtByUser
    val cover = productModule.cover
    val formats = getFormats(productModule)
    // The title is formatted only when present; a null title stays null.
    val title = productModule.title?.let { TitleSuffixUtil.formatTitle(it) }
    val authors = productModule.authors
    // Joins authors with ", "; null authors give an empty string, so authorsString is never null.
    val author = productModule.authors?.joinToString() ?: ""
    val narrator = productModule.lector
    val priceBeforeLoyalty = productModule.price
    val priceAfterLoyalty = productModule.discountPrice
    val isSampleAvailable = productModule.freeSample
    val rate = productModule.averageRating
    val otherFormatId = productModule.otherFormatId
    val description = productModule.description
    val rates = productModule.reviews?.map { it.toModel() }?.toMutableList()
    // Only books that pass isValid are converted; if none pass, the result is an empty list, not
    // null.
    val books = rotatorDynamicModule?.books?.filter { it.isValid() }?.map { it.toBookModelFromDto() }?.toMutableList()
    val discountValue = productModule.discountValue
    val isNovelty = productModule.novelty
    val isBestSeller = productModule.bestseller
    val fileFormats = productModule.fileFormats
    val publishingHouse = productModule.publishingHouse
    val releaseDate = productModule.publicationYear
    val language = productModule.language
    // Checks the raw first format string before enum mapping, so pageCount is kept only when that
    // string is exactly "EBOOK"; for any other value or a null list, pagesCount is null.
    val pages = if (productModule.formats?.firstOrNull() == "EBOOK") {
        productModule.pageCount
    } else {
        null
    }
    // fileSize arrives as a string; a non-numeric value such as "12 MB" becomes null rather than
    // throwing.
    val duration = productModule.fileSize?.toLongOrNull()
    val userRate = productModule.userRating
    val userReview = productModule.userReview
    val lineId = productModule.lineId
    val header = rotatorDynamicModule?.header
    val destination = rotatorDynamicModule?.destination
    val rateCount = productModule.reviewsCount
    // A missing status becomes NOT_AVAILABLE, while an unrecognized one becomes UNKNOWN, so the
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
    // A missing purchase value and an unrecognized one both fall back to INDIVIDUAL, so purchase
    // is never null here.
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
    // Keeps only the subscription of each entry; isProductNotForSale checks whether this list is
    // empty.
    val specialSubscriptionAvailabilities = productModule.allSubscriptionAvailabilities?.map {
        it.subscription
    }
    val productInAnySubscription = productModule.productInAnySubscription
    // The model field is non-null, so a missing value becomes false.
    val willBeConsumedByCredit = productModule.willBeConsumedByCredit ?: false
    // Converted only when present; a missing date stays null.
    val licenseEndDate = productModule.licenseEndDate?.toDateTime()
    val kidsContent = productModule.kidsContent
    val categoryId = productModule.categoryId
    val isPodcast = productModule.isPodcast
    return ProductModel(
        productId = id,
        isBoughtByUser = isBoughtByUser,
        cover = cover,
        formats = formats,
        title = title,
        authors = authors,
        authorsString = author,
        lector = narrator,
        price = priceBeforeLoyalty,
        discountPrice = priceAfterLoyalty,
        freeSample = isSampleAvailable,
        averageRating = rate,
        otherFormatId = otherFormatId,
        description = description,
        reviews = rates,
        similarItems = books,
        discountValue = discountValue,
        novelty = isNovelty,
        isBestseller = isBestSeller,
        fileFormats = fileFormats,
        publishingHouse = publishingHouse,
        publicationYear = releaseDate,
        language = language,
        pagesCount = pages,
        fileSize = duration,
        userRating = userRate,
        userReview = userReview,
        lineId = lineId,
        rotatorDynamicHeader = header,
        rotatorDynamicDestination = destination,
        reviewsCount = rateCount,
        productSubscriptionAvailability = productSubscriptionAvailability,
        subscriptionAvailabilityList = subscriptionAvailabilityList,
        purchase = purchase,
        durationTime = audiobookDurationTime,
        fileFormat = fileFormat,
        freeSampleFormat = freeSampleFileFormat,
        specialSubscriptionAvailabilities = specialSubscriptionAvailabilities,
        isProductInAnySubscription = productInAnySubscription,
        willBeConsumedByCredit = willBeConsumedByCredit,
        licenseEndDate = licenseEndDate,
        kidsContent = kidsContent,
        categoryId = categoryId,
        isPodcast = isPodcast
    )
}

/**
 * Copies the four fields one to one and is called only from toProductModel.
 */
private fun SubscriptionAvailabilityDto.toSubscriptionAvailabilityModel(): SubscriptionAvailabilityModel {
    return SubscriptionAvailabilityModel(
        definitionId = definitionId,
        subscriptionName = subscriptionName,
        subscriptionVariant = subscriptionVariant,
        subscriptionSubVariant = subscriptionSubVariant
    )
}
