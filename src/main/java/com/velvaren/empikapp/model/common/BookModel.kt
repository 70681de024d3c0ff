/*
 * Parcelable book record that holds catalog, library, subscription and free-sample state, with
 * derived properties and predicates over its mostly nullable fields. Free-sample state lives in
 * two places that setFreeSample updates together: freeSampleModel marks the book as a sample, and
 * productId gains the FREE_SAMPLE_ID prefix. The format predicates read a null list as false.
 */
package com.velvaren.empikapp.model.common

import android.os.Parcelable
import com.velvaren.empikapp.enums.FileFormat
import com.velvaren.empikapp.enums.FileFormat.Pdf
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.MediaFormat.AUDIOBOOK
import com.velvaren.empikapp.enums.MediaFormat.EBOOK
import com.velvaren.empikapp.enums.MediaFormat.UNKNOWN
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.enums.Purchase.INDIVIDUAL
import com.velvaren.empikapp.enums.Purchase.SUBSCRIPTION
import com.velvaren.empikapp.extension.hasNonStandardSubscription
import com.velvaren.empikapp.extension.hasPremiumFreeSubscription
import com.velvaren.empikapp.extension.hasPremiumSubscription
import com.velvaren.empikapp.extension.isFreeSampleKey
import com.velvaren.empikapp.extension.removeFreeSamplePrefix
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.melsavia.empikebookreader.data.FreeSampleModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary-constructor properties only, so the
 * computed getters below are recomputed after unparceling.
 */
@Parcelize
data class BookModel(
    var productId: String,
    var cover: String? = null,
    val title: String? = null,
    var discountValue: Int? = null,
    val novelty: Boolean? = null,
    var formats: List<MediaFormat>? = null,
    val bestseller: Boolean? = null,
    val authors: List<String>? = null,
    val lector: String? = null,
    val rating: Float? = null,
    var lineId: String? = null,
    var purchase: Purchase? = null,
    var freeSampleModel: FreeSampleModel? = null,
    var completed: Boolean? = null,
    var archived: Boolean = false,
    var lastOpened: Long? = null,
    val fileFormat: FileFormat? = null,
    var freeSampleFormat: FileFormat? = null,
    var specialSubscriptionAvailabilities: List<AllSubscriptionAvailability>? = null,
    var productInAnySubscription: Boolean = false,
    val kidsContent: Boolean? = false,
    val isPodcast: Boolean? = false

) : Parcelable {
    /**
     * A null list gives an empty string, otherwise the names are joined with the default ", "
     * separator, e.g. ["A", "B"] becomes "A, B".
     */
    val authorsString: String
        get() = authors?.joinToString() ?: ""
    /**
     * Gives UNKNOWN when formats is null or empty.
     */
    val firstFormat: MediaFormat
        get() = formats?.firstOrNull() ?: UNKNOWN
    val productIdWithoutPrefix: String
        get() = productId.removeFreeSamplePrefix()
    /**
     * Strips the prefix only while freeSampleModel is set, so a prefixed id without a model is
     * returned unchanged.
     */
    val originProductId
        get() = if (isFreeSample()) {
            productIdWithoutPrefix
        } else {
            productId
        }

    fun hasEmptyFormats(): Boolean {
        return formats.isNullOrEmpty()
    }

    fun isEBook(): Boolean {
        return formats?.contains(EBOOK) ?: false
    }

    fun isAudioBook(): Boolean {
        return formats?.contains(AUDIOBOOK) ?: false
    }

    fun isFreeSample(): Boolean {
        return freeSampleModel != null
    }

    fun isFreeSampleAndPdf(): Boolean {
        return isFreeSample() && Pdf == freeSampleFormat
    }

    fun isFromPurchase(): Boolean {
        return purchase == INDIVIDUAL
    }

    fun isFromSubscription(): Boolean {
        return purchase == SUBSCRIPTION
    }

    /**
     * True from the plain flag alone, or else from the extension check on the availability list.
     */
    fun isInAnyStandardSubscription(): Boolean {
        return productInAnySubscription || specialSubscriptionAvailabilities.hasNonStandardSubscription()
    }

    fun isInPremiumSubscription(): Boolean {
        return specialSubscriptionAvailabilities.hasPremiumSubscription()
    }

    fun isInPremiumFreeSubscription(): Boolean {
        return specialSubscriptionAvailabilities.hasPremiumFreeSubscription()
    }

    /**
     * True for a PDF product or a PDF sample format even when freeSampleModel is null, unlike
     * isFreeSampleAndPdf.
     */
    fun isPdf() = fileFormat is Pdf || Pdf == freeSampleFormat

    fun setFreeSample(freeSampleModel: FreeSampleModel, freeSampleFormat: FileFormat?) {
        // Prefixes only ids that are not already free-sample keys, e.g. "123" becomes
        // "free_sample_123", and a second call leaves it as is.
        if (!productId.isFreeSampleKey()) {
            productId = getFreeSampleProductId(productId)
        }
        this.freeSampleModel = freeSampleModel
        this.freeSampleFormat = freeSampleFormat
    }

    fun isPodcastTrue(): Boolean {
        // A null isPodcast counts as false.
        return isPodcast == true
    }

    companion object {
        const val FREE_SAMPLE_ID: String = "free_sample_"

        @JvmStatic
        fun getFreeSampleProductId(productId: String): String {
            // Plain concatenation with no check for an existing prefix; setFreeSample does that
            // check before calling this.
            return FREE_SAMPLE_ID + productId
        }

        const val FREE_SAMPLE_MOCK_DURATION: Long = -1L
    }
}
