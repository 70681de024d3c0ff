package com.velvaren.empikapp.model.product

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import com.velvaren.empikapp.util.StringUtils
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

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

    // Yields an empty string when fileFormats is null, and joins with the default ", " separator
    // otherwise, e.g. "EPUB, MOBI".
    val fileFormatsString: String
        get() = fileFormats?.joinToString() ?: ""

    // A sample counts only when the product is in some subscription; a non-empty sample on a
    // product outside every subscription returns false.
    fun hasFreeSample(): Boolean {
        return StringUtils.isNotEmpty(freeSample) && isProductInAnySubscription
    }

    // Also true when exactly one of discountPrice and price is null, since the check is plain
    // inequality.
    fun hasDiscountPrice() = discountPrice != price

    fun isFromSubscription() = purchase == Purchase.SUBSCRIPTION
    // isPodcast is nullable, so null is treated the same as false.
    fun isPodcastTrue() = isPodcast == true

    fun isPdf() = (fileFormat is FileFormat.Pdf)

    fun isEBook() = formats.contains(MediaFormat.EBOOK)

    fun isAudioBook() = formats.contains(MediaFormat.AUDIOBOOK)

    // Throws NoSuchElementException when formats is empty, so callers must only use it for
    // products with at least one format.
    fun getFirstFormat(): MediaFormat = formats.first()

    @DrawableRes
    fun getPlaceholderResId(): Int =
        when {
            getFirstFormat() == MediaFormat.AUDIOBOOK -> R.drawable.Q0
            else -> R.drawable.R0
        }
}
