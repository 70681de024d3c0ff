/*
 * Holds the display data for a book cover, built from either a BookModel or a ProductModel. Both
 * factories turn a missing bestseller, novelty or podcast flag into false and a missing discount
 * into 0. They mark premium or premium-free only when the product lists that availability and the
 * caller says the user has the matching subscription. Only the product factory fills
 * formatNameHidden, ribbonsHidden and the credit, purchase and availability fields; the book
 * factory leaves them at their defaults. setRibbonsHidden is the only mutator.
 */
package com.velvaren.empikapp.view.common

import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.enums.getIconResId
import com.velvaren.empikapp.extension.getBookIconRes
import com.velvaren.empikapp.extension.hasPremiumFreeSubscription
import com.velvaren.empikapp.extension.hasPremiumSubscription
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability

/**
 * As a data class, equals and hashCode cover every constructor field, private ones included. Two
 * covers that differ only in ribbonsHidden are therefore unequal.
 */
data class BookCoverModel(
    private val productId: String,
    private val isPodcast: Boolean,
    private var imageUrl: String?,
    private var placeholderRes: Int,
    private var horizontalPadding: Int = -1,
    private var isBestseller: Boolean,
    private var isNovelty: Boolean,
    private var isPremium: Boolean,
    private var isPremiumFree: Boolean,
    private var isAvailableInSubscription: Boolean,
    private var format: MediaFormat,
    private var discount: Int,
    private var title: String?,
    private var authorsString: String?,
    private val formatNameHidden: Boolean = true,
    private var ribbonsHidden: Boolean = false,
    private val willBeConsumedByCredit: Boolean? = null,
    private val isBoughtByUser: Boolean? = null,
    private val isAvailable: Boolean? = null,
) {
    fun getAuthorsString() = authorsString

    fun getFormat() = format

    fun isFormatNameHidden() = formatNameHidden

    fun getImageUrl() = imageUrl

    fun getPlaceholderRes() = placeholderRes

    fun getProductId() = productId

    fun isRibbonsHidden() = ribbonsHidden

    fun getTitle() = title

    fun getWillBeConsumedByCredit() = willBeConsumedByCredit

    fun getIsAvailable() = isAvailable

    fun isPremium() = isPremium

    fun isPremiumFree() = isPremiumFree

    fun isAvailableInSubscription() = isAvailableInSubscription

    fun getIsBoughtByUser() = isBoughtByUser

    fun isPodcast() = isPodcast

    /**
     * Changing this after creation also changes equality and hashCode.
     */
    fun setRibbonsHidden(hidden: Boolean) {
        ribbonsHidden = hidden
    }

    companion object {
        /**
         * The placeholder comes from getBookIconRes on the book. formatNameHidden stays true,
         * ribbonsHidden stays false, and the credit, purchase and availability fields stay null.
         */
        fun fromBookModel(
            model: BookModel,
            hasActiveSubscription: Boolean,
            hasFreeSubscription: Boolean,
        ) = BookCoverModel(
            productId = model.productId,
            imageUrl = model.cover,
            placeholderRes = model.getBookIconRes(),
            isBestseller = model.bestseller ?: false,
            isNovelty = model.novelty ?: false,
            isPremium = model.specialSubscriptionAvailabilities.hasPremiumSubscription(
                hasActiveSubscription,
            ),
            isPremiumFree = model.specialSubscriptionAvailabilities.hasPremiumFreeSubscription(
                hasFreeSubscription,
            ),
            isAvailableInSubscription = model.productInAnySubscription,
            format = model.firstFormat,
            discount = model.discountValue ?: 0,
            title = model.title,
            authorsString = model.authorsString,
            isPodcast = model.isPodcast ?: false,
        )

        /**
         * The placeholder is the icon of the first format. isAvailable is never null here: it is
         * true only when the subscription availability equals AVAILABLE, and any other value gives
         * false.
         */
        fun fromProductModel(
            model: ProductModel,
            formatNameHidden: Boolean,
            ribbonsHidden: Boolean,
            hasActiveSubscription: Boolean,
            hasFreeSubscription: Boolean,
        ) = BookCoverModel(
            productId = model.productId,
            imageUrl = model.cover,
            placeholderRes = model.firstFormat.getIconResId(),
            isBestseller = model.isBestseller ?: false,
            isNovelty = model.novelty ?: false,
            isPremium = model.specialSubscriptionAvailabilities.hasPremiumSubscription(
                hasActiveSubscription,
            ),
            isPremiumFree = model.specialSubscriptionAvailabilities.hasPremiumFreeSubscription(
                hasFreeSubscription,
            ),
            isAvailableInSubscription = model.isProductInAnySubscription,
            format = model.firstFormat,
            discount = model.discountValue ?: 0,
            title = model.title,
            authorsString = model.authorsString,
            isPodcast = model.isPodcast ?: false,
            formatNameHidden = formatNameHidden,
            ribbonsHidden = ribbonsHidden,
            willBeConsumedByCredit = model.willBeConsumedByCredit,
            isBoughtByUser = model.isBoughtByUser,
            isAvailable = model.productSubscriptionAvailability.subscriptionAvailability == SubscriptionAvailability.AVAILABLE,
        )
    }
}

/**
 * Adds the caller's flag to the imported no-argument check. For example, a title listed as premium
 * with hasActiveSubscription false gives isPremium false.
 */
private fun List<AllSubscriptionAvailability>?.hasPremiumSubscription(hasSubscription: Boolean) =
    hasPremiumSubscription() && hasSubscription

/**
 * Same rule for premium-free, gated by hasFreeSubscription.
 */
private fun List<AllSubscriptionAvailability>?.hasPremiumFreeSubscription(hasSubscription: Boolean) =
    hasPremiumFreeSubscription() && hasSubscription
