/*
 * Decides which action buttons a product details screen shows and passes them to an attached view
 * as a list of views. bindButtons is the entry point: it sets the free-sample label, then takes
 * one of three routes (a format-only button, a button for an owned or free product, or buttons
 * driven by subscriptions, credits and login state). Between calls the class keeps the attached
 * view, a product id and a progress flag; setProductId and setProgressInfo must run before
 * bindButtons for the row view and the owned-product label to see current values. Every view
 * lookup goes through the nullable view, so binding with no view attached builds empty lists or
 * does nothing.
 */
package com.velvaren.empikapp.ui.product.buttons

import android.view.View
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.model.common.LibraryItemProgressInfo
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.product.isProductNotForSale
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.product.ProductDetailsPresenterView
import com.velvaren.empikapp.util.Formatter
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain
import com.velvaren.subscription.domain.model.LimitedSubscriptionCreditsInfo
import com.velvaren.subscription.domain.model.SubscriptionDomain
import timber.log.Timber

class ProductDetailsButtonsInteractor(
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val userSession: UserSession
) {

    /**
     * Set by attachView and cleared by detachView; every use goes through a safe call or let, so
     * nothing is shown while it is null.
     */
    private var presenterView: ProductDetailsPresenterView? = null

    /**
     * Read only when rent availability is AVAILABLE_NO_CREDITS, as the argument to getRowView;
     * stays 0 until setProductId is called.
     */
    private var productId: Long = 0
    /**
     * Written by setProgressInfo and passed to getFormatLabel when the owned-product button is
     * built.
     */
    private var hasSufficientProgress: Boolean = false

    fun attachView(presenterView: ProductDetailsPresenterView) {
        this.presenterView = presenterView
    }

    fun detachView() {
        presenterView = null
    }

    fun setProductId(productId: Long) {
        this.productId = productId
    }

    /**
     * Returns null only when the owned-product branch runs with no view attached; the other two
     * branches return Unit.
     */
    fun bindButtons(
        productModel: ProductModel,
        userSubscriptions: List<SubscriptionDomain>,
        isFormatSet: Boolean
    ): Unit? {
        // Ebooks get their own sample label; every other first format shares one.
        val reviewCountTextId = if (productModel.firstFormat == MediaFormat.EBOOK) {
            R.string.product_sample_ebook
        } else {
            R.string.product_sample_other
        }

        presenterView?.setReviewCount(productModel.hasFreeSample(), reviewCountTextId)
        // Order matters: an explicitly set format wins over ownership (a free title counts as
        // owned), and ownership wins over subscription or availability buttons.
        return when {
            isFormatSet -> showFormatButton(productModel.firstFormat)
            productModel.isBoughtByUser || productModel.isFree() -> showBoughtButton(productModel)
            else -> showButtons(productModel, userSubscriptions)
        }
    }

    /**
     * A progress of 3 or more sets the flag, so 2.9 gives false and 3 gives true; a null info or a
     * null percentage also gives false.
     */
    fun setProgressInfo(progressInfo: LibraryItemProgressInfo?) {
        hasSufficientProgress = progressInfo?.percentageProgress
            ?.let { it >= 3 } ?: false
    }

    private fun showBoughtButton(productModel: ProductModel): Unit? =
        presenterView?.let {
            it.showCategories(listOf(it.getFormatLabel(productModel.firstFormat, hasSufficientProgress)))
        }

    /**
     * Credit buttons need at least one subscription and canUseSubscriptionCredits to pass;
     * otherwise logged-in users get availability buttons and guests get subscription buttons.
     * noCredits is true only when rent availability is AVAILABLE_NO_CREDITS.
     */
    private fun showButtons(productModel: ProductModel, userSubscriptions: List<SubscriptionDomain>) {
        if (userSubscriptions.isNotEmpty() && canUseSubscriptionCredits(productModel, userSubscriptions)) {
            presenterView?.showCategories(
                createSubscriptionCreditButtons(
                    userSubscriptions = userSubscriptions,
                    mediaFormat = productModel.firstFormat,
                    noCredits = productModel.productSubscriptionAvailability.availableRent() == SubscriptionAvailability.AVAILABLE_NO_CREDITS,
                    isPodcast = productModel.isPodcastTrue()
                )
            )
        } else if (LoginState.isLoggedIn()) {
            presenterView?.showCategories(createAvailabilityButtons(productModel))
        } else {
            presenterView?.showCategories(createSubscriptionButtons(productModel))
        }
    }

    /**
     * Sums the limited credits of active or cancelled subscriptions and picks one button from
     * them. For example, infos with 2 left/1 used and 0 left/3 used give 2 left, 4 used, and a sum
     * of 6 as the third constructor argument.
     */
    fun createSubscriptionCreditButtons(
        userSubscriptions: List<SubscriptionDomain>,
        mediaFormat: MediaFormat,
        noCredits: Boolean,
        isPodcast: Boolean
    ): List<View> {
        return mutableListOf<View>().apply {
            // No credit buttons unless every subscription carries credits info
            if (userSubscriptions.any { !it.hasCreditsInfo() }) {
                return@apply
            }

            // Cancelled subscriptions still count; subscriptions whose toLimited gives null are
            // dropped.
            val activeSubscriptions = userSubscriptions.filter { it.isActiveOrCancelled() }
            val limitedSubscriptionsCreditsInfo = activeSubscriptions.mapNotNull {
                it.creditsInfo?.toLimited()
            }

            val creditsLeft = limitedSubscriptionsCreditsInfo.sumOf { it.creditsLeft }
            val creditsUsed = limitedSubscriptionsCreditsInfo.sumOf { it.creditsUsed }
            val limitedSubscriptionCreditsInfo = LimitedSubscriptionCreditsInfo(
                creditsUsed,
                creditsLeft,
                creditsLeft + creditsUsed
            )

            // All-zero totals are only logged; a button is still built below from the zero info.
            if (creditsLeft == 0 && creditsUsed == 0) {
                LimitedSubscriptionException.log(userSubscriptions)
            }

            // Picks the first subscription that is not the LIMITED and PREMIUM combination, or
            // null if every subscription is.
            val publicSubscriptionInfo = userSubscriptions.find {
                !(it.subscriptionType == SubscriptionType.LIMITED &&
                        it.subscriptionVariant == SubscriptionVariantDomain.PREMIUM)
            }

            // An empty string is passed when there is no such subscription or its nextCredits is
            // zero.
            val priceNext = if (publicSubscriptionInfo != null &&
                publicSubscriptionInfo.nextCredits != 0L
            ) {
                Formatter.formatPrice(publicSubscriptionInfo.nextCredits)
            } else ""

            // If any limited info still has credits, a podcast with a matching public subscription
            // gets a subscription button built from that one subscription's credits (nothing is
            // added if its creditsInfo is null). Every other case gets the credits button with the
            // summed totals. If none has credits left, which includes an empty list, a
            // subscription button uses the summed info.
            if (limitedSubscriptionsCreditsInfo.any { it.noCreditsLeft.not() }) {
                if (isPodcast && publicSubscriptionInfo != null) {
                    publicSubscriptionInfo.creditsInfo?.let { creditsInfo ->
                        presenterView?.getSubscriptionButton(
                            publicSubscriptionInfo.isActiveOrCancelled(),
                            creditsInfo.toLimited(),
                            priceNext
                        )?.let { add(it) }
                    }
                } else {
                    presenterView?.getCreditsButtonView(
                        limitedSubscriptionCreditsInfo,
                        mediaFormat,
                        noCredits
                    )?.let { add(it) }
                }
            } else {
                presenterView?.getSubscriptionButton(
                    publicSubscriptionInfo?.isActiveOrCancelled() ?: false,
                    limitedSubscriptionCreditsInfo,
                    priceNext
                )?.let { add(it) }
            }
        }
    }

    /**
     * Guest path, checked in order: purchasable and in no subscription gives the download button;
     * purchasable and in a subscription gives the play button; not purchasable but in a
     * subscription gives the play button too; otherwise the badge.
     */
    private fun createSubscriptionButtons(productModel: ProductModel): List<View> {
        return mutableListOf<View>().apply {
            if (productModel.productSubscriptionAvailability.availablePurchase() &&
                !productModel.isProductInAnySubscription
            ) {
                presenterView?.getDownloadButton()?.let { add(it) }
            } else if (productModel.productSubscriptionAvailability.availablePurchase()) {
                presenterView?.getPlayButton(productModel.firstFormat, productModel.isPodcastTrue())?.let { add(it) }
            } else if (productModel.isProductInAnySubscription) {
                presenterView?.getPlayButton(productModel.firstFormat, productModel.isPodcastTrue())?.let { add(it) }
            } else {
                presenterView?.getBadgeView(productModel.firstFormat)?.let { add(it) }
            }
        }
    }

    /**
     * Two passes. The first adds a button chosen by rent availability. The second adds the product
     * view for non-purchasable products whose rent availability is AVAILABLE_NO_CREDITS or
     * NOT_AVAILABLE. For example, NOT_AVAILABLE with purchase available gives only the badge, and
     * without purchase gives only the product view.
     */
    fun createAvailabilityButtons(productModel: ProductModel): List<View> {
        return mutableListOf<View>().apply {
            presenterView?.let {
                when (productModel.productSubscriptionAvailability.availableRent()) {
                    SubscriptionAvailability.AVAILABLE -> {
                        add(
                            it.getFormatButtonView(
                                productModel.firstFormat,
                                productModel.willBeConsumedByCredit,
                                userSession.hasOnlyLimitedSubscriptionOrPremium()
                            )
                        )
                    }
                    SubscriptionAvailability.AVAILABLE_NO_CREDITS -> {
                        add(it.getRowView(productId))
                    }
                    SubscriptionAvailability.NOT_AVAILABLE_OTHER_SUBSCRIPTION -> {
                        add(createFormatButton(productModel, it, true))
                    }
                    SubscriptionAvailability.NOT_AVAILABLE -> {
                        if (productModel.productSubscriptionAvailability.availablePurchase()) {
                            add(it.getBadgeView(productModel.firstFormat))
                        }
                    }
                    SubscriptionAvailability.USER_HAS_NO_ACTIVE_SUBSCRIPTION -> {
                        add(createFormatButton(productModel, it, false))
                    }
                    // Unknown availability adds nothing and is only logged, and the same log
                    // repeats in the second pass when purchase is unavailable.
                    SubscriptionAvailability.UNKNOWN -> Timber.i("Unknown subscription availability")
                    else -> {}
                }

                if (!productModel.productSubscriptionAvailability.availablePurchase()) {
                    when (productModel.productSubscriptionAvailability.availableRent()) {
                        SubscriptionAvailability.AVAILABLE_NO_CREDITS,
                        SubscriptionAvailability.NOT_AVAILABLE -> {
                            add(it.getProductView(productModel))
                        }
                        SubscriptionAvailability.UNKNOWN -> Timber.i("Unknown subscription availability")
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A product not for sale always gets the format view; otherwise a true flag returns the header
     * view and a false flag returns the play button.
     */
    private fun createFormatButton(
        productModel: ProductModel,
        presenterView: ProductDetailsPresenterView,
        isPlayButton: Boolean
    ): View {
        return if (productModel.isProductNotForSale()) {
            presenterView.getFormatView(productModel.firstFormat)
        } else if (isPlayButton) {
            presenterView.getHeaderView()
        } else {
            presenterView.getPlayButton(productModel.firstFormat, productModel.isPodcastTrue())
        }
    }

    /**
     * Requires either a product that will be consumed by credit or a matching subscription, plus
     * at least one subscription with credits info. createSubscriptionCreditButtons needs every
     * subscription to have that info, so it can still return an empty list.
     */
    private fun canUseSubscriptionCredits(
        productModel: ProductModel,
        userSubscriptions: List<SubscriptionDomain>
    ) =
        if (productModel.willBeConsumedByCredit || hasMatchingSubscription(productModel, userSubscriptions)) {
            userSubscriptions.any {
                it.hasCreditsInfo()
            }
        } else false

    /**
     * True when the use case reports that any one subscription matches the product; an empty list
     * gives false.
     */
    private fun hasMatchingSubscription(
        productModel: ProductModel,
        userSubscriptions: List<SubscriptionDomain>
    ) =
        userSubscriptions.any {
            getUserSubscriptionsUseCase.isSubscriptionMatching(
                productModel,
                it
            )
        }

    /**
     * Shows a list holding only the action view for the given format.
     */
    private fun showFormatButton(mediaFormat: MediaFormat) {
        presenterView?.let { it.showCategories(listOf(it.getActionView(mediaFormat))) }
    }

    companion object
}
