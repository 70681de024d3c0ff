/*
 * Turns app actions into calls on four sinks passed in through the constructor: a Firebase logger,
 * the Facebook App Events logger, a Hadoop recommender feed and a Branch logger. Most public
 * methods build an Android Bundle whose event names, keys and some values come from string
 * resources resolved with context, then hand it to one private sender per sink: logAnalyticsEvent
 * or logNamedEvent for Firebase, logFacebookEvent, hadoopAnalytics.sendEvent or branchLogger.
 * Shared helpers such as formatName, pickByFormat, resolveText and putSubscriptionStatus keep the
 * same values across events, and the top-level price helpers turn price strings into numbers
 * rounded up to two decimals. The only mutable state is bookmarkProductId, which setProductId must
 * fill before logBookmarkRemoved reads it. The lower region maps a second, screen-facing set of
 * calls onto the earlier events, or onto plain Firebase events named by literals.
 */
package com.velvaren.empikapp.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvaren.empikapp.analytics.epubreader.ReaderValidationEvent
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.enums.PaymentMethodType
import com.velvaren.empikapp.enums.SortBy
import com.velvaren.empikapp.enums.SubscriptionStatusCode
import com.velvaren.empikapp.extension.putBooleanFlag
import com.velvaren.empikapp.extension.putBooleanValue
import com.velvaren.empikapp.extension.putFloatValue
import com.velvaren.empikapp.extension.putIntValue
import com.velvaren.empikapp.extension.putLongValue
import com.velvaren.empikapp.extension.putParam
import com.velvaren.empikapp.extension.putStringValue
import com.velvaren.empikapp.extension.toAnalyticsValue
import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSessionHolder
import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.model.product.ProductModel
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity
import com.velvaren.subscription.domain.enums.SubscriptionType
import com.velvaren.empikapp.util.StringUtils
import com.velvaren.empikapp.util.TimeUtil
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.go.recommender.HadoopAnalytics
import com.velvaren.go.recommender.model.EventType
import com.velvaren.go.recommender.model.HadoopEvent
import com.velvaren.norlenex.R
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import com.velvaren.norlenex.analytics.data.BookModelAnalytics
import com.velvaren.norlenex.analytics.data.HomeTabAnalytics
import com.velvaren.norlenex.analytics.data.MediaFormatAnalytics
import com.velvaren.norlenex.analytics.data.MenuTabAnalytics
import com.velvaren.norlenex.analytics.data.MgmViewTypeAnalytics
import com.velvaren.norlenex.analytics.data.ProductModelAnalytics
import com.velvaren.norlenex.analytics.data.SortByAnalytics
import com.velvaren.norlenex.analytics.data.TimeSpanAnalytics
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.data.BRANCH_CUSTOM_EVENT
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Decimal places kept by parsePrice and by the Branch initiate-purchase metadata; with 2 and the
 * CEILING rounding in roundSafely, 12.341 is sent as 12.35.
 */
const val ANALYTICS_ROUND_SCALE = 2

/**
 * Analytics price of a whole cart: only the first product counts, so a cart holding two items
 * reports just the first item's discounted or regular price, or 0.0 when nothing can be read.
 */
fun getCartPrice(cartModel: CartModel): Double {
    return getFirstProductEffectivePrice(cartModel = cartModel)
}

/**
 * Writes the PDF flag under the key from analytics_param_is_pdf, converted by toAnalyticsValue,
 * and returns the same Bundle so the call can be chained into an event.
 */
internal fun Bundle.putIsPdfParam(isPdf: Boolean, context: Context): Bundle {
    putParam(
        this, context.getString(R.string.analytics_param_is_pdf),
        toAnalyticsValue(isPdf, context)
    )
    return this
}

/**
 * Extension form of roundSafely used by parsePrice and the Branch metadata; for example
 * 2.001.roundToScale(2) gives 2.01, and any failure inside comes back as 0.0.
 */
internal fun Double.roundToScale(scale: Int): Double {
    return roundSafely(this, scale)
}

/**
 * hasDiscount decides between discountPrice and price, and whichever string is chosen goes through
 * parsePrice.
 */
private fun getFirstProductEffectivePrice(cartModel: CartModel): Double {
    // Stays 0.0 when the list is null or empty, the first entry is null, or the chosen price
    // string is null or not a number.
    var price = 0.0
    if (cartModel.productsInCart.isNullOrEmpty().not()) {
        val product = cartModel.productsInCart?.firstOrNull()
        // Comparing with true sends a null product to the else branch, where product?.price
        // short-circuits to null and price keeps its 0.0 start value.
        if (product?.hasDiscount() == true) {
            product.discountPrice?.parsePrice()?.let {
                price = it
            }
        } else {
            product?.price?.parsePrice()?.let {
                price = it
            }
        }
    }
    return price
}

// Rounds up to the given scale; returns 0.0 when the value cannot be rounded.
private fun roundSafely(value: Double, scale: Int): Double {
    // Returned unchanged when setScale or valueOf throws, so a failure and a real zero both read
    // as 0.0.
    var roundedValue = 0.0
    try {
        // BigDecimal.valueOf throws NumberFormatException for NaN or infinity, which the catch
        // swallows. CEILING rounds toward positive infinity: 19.991 gives 20.0 and -1.239 gives
        // -1.23.
        roundedValue = BigDecimal.valueOf(value).setScale(scale, RoundingMode.CEILING).toDouble()
    } catch (exception: Exception) {
        // do nothing
    }
    return roundedValue
}

private fun String.parsePrice(): Double? {
    return this.toDoubleOrNull()?.roundToScale(ANALYTICS_ROUND_SCALE)
}

/**
 * Adds whether the user has any subscription and whether the product is partly in the premium
 * offer.
 */
internal fun Bundle.putSubscriptionStatus(isPartialPrime: Boolean, context: Context): Bundle {
    // The subscription flag is read from the global UserSessionHolder at call time, while the
    // partial-prime flag comes from the caller and goes under a fixed literal key.
    putBooleanValue(context.getString(R.string.analytics_subscriptions_arg_is_subscription_user), UserSessionHolder.hasAnySubscription())
    putBooleanValue("is_partial_prime", isPartialPrime)
    return this
}

/**
 * context resolves every string resource used here as an event name, parameter key or value, and
 * stays referenced for the helper's lifetime.
 */
class AnalyticsHelper(
    private val context: Context,
    private val firebaseLogger: FirebaseAnalyticsLogger,
    private val facebookLogger: AppEventsLogger,
    private val hadoopAnalytics: HadoopAnalytics,
    private val branchLogger: IBranchAnalyticsLogger
) {
    /**
     * Events with no parameters pass no Bundle, so logAnalyticsEvent forwards its default null to
     * the Firebase logger.
     */
    fun logPremiumFreeUpsell() {
        logAnalyticsEvent(R.string.analytics_account_premium_free_upsell)
    }

    fun logMemberGetRules() {
        logAnalyticsEvent(R.string.analytics_member_get_member_rules)
    }

    fun logMemberVoucherCopy() {
        logAnalyticsEvent(R.string.analytics_member_get_member_voucher_copy)
    }

    fun logMemberVoucherShare() {
        logAnalyticsEvent(R.string.analytics_member_get_member_voucher_share)
    }

    fun logMgmBannerShow() {
        logAnalyticsEvent(R.string.analytics_mgm_banner_show)
    }

    /**
     * definitionIds is sent as the caller's string without parsing or joining; a null value is
     * passed to putStringValue as is.
     */
    fun logMemberGetVoucherGenerate(definitionIds: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_member_get_member_param_definition_ids), definitionIds)
        logAnalyticsEvent(R.string.analytics_member_get_member_generate_voucher, bundle)
    }

    fun logMemberGetMemberScreen(viewType: MgmViewTypeAnalytics) {
        // The when is exhaustive over MgmViewTypeAnalytics, so a new view type needs its own screen value
        // here.
        val param = when (viewType) {
            // The event carries the resolved text of the chosen screen resource, not the resource
            // id.
            MgmViewTypeAnalytics.CONTEST_JOIN -> R.string.analytics_member_get_member_screen_no_voucher
            MgmViewTypeAnalytics.CONTEST_ONGOING -> R.string.analytics_member_get_member_screen_with_voucher
            MgmViewTypeAnalytics.CONTEST_FINISHED -> R.string.analytics_member_get_member_screen_finished
        }
        val args = Bundle()
        // Key and value are both resolved texts; the event name stays a resource id for
        // logAnalyticsEvent.
        args.putStringValue(getText(R.string.analytics_member_get_member_param_screen), resolveText(param))
        logAnalyticsEvent(R.string.analytics_member_get_member_screen_enter, args)
    }

    /**
     * Same as resolveText, so a 0 resource id also yields an empty string here.
     */
    private fun getText(strRes: Int): String = resolveText(strRes)

    // A zero resource id resolves to an empty string
    private fun resolveText(textRes: Int): String =
        if (textRes != 0) context.getString(textRes)
        else ""

    /**
     * Facebook add-to-cart with quantity fixed at 1 and currency at PLN. A null model is not
     * filtered out here, unlike logAddToCart, so every field is then null.
     */
    fun logFbAddToCart(model: ProductModel?) {
        val args = Bundle()
        args.putStringValue(getText(R.string.fb_analytics_param_item_id), model?.productId)
        args.putStringValue(getText(R.string.fb_analytics_param_item_name), model?.title)
        args.putFloatValue(getText(R.string.fb_analytics_param_price), model?.price)
        args.putStringValue(getText(R.string.fb_analytics_param_currency), "PLN")
        args.putIntValue(getText(R.string.fb_analytics_param_quantity), 1)
        // The event name resource depends on the first format of the product, ebook or audiobook.
        val nameRes = pickByFormat(model?.firstFormat, R.string.fb_analytics_ebook_add_to_cart, R.string.fb_analytics_audiobook_add_to_cart)
        logFacebookEvent(nameRes, args)
    }

    /**
     * Single path for Facebook events: the name resource is turned into text with resolveText and
     * the Bundle is passed on unchanged.
     */
    private fun logFacebookEvent(nameRes: Int, bundle: Bundle) {
        facebookLogger.logEvent(resolveText(nameRes), bundle)
    }

    /**
     * The raw search text is sent, with no trimming or length limit.
     */
    fun logFbItemSearch(searchText: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.fb_analytics_param_search_text), searchText)
        logFacebookEvent(R.string.fb_analytics_item_search, bundle)
    }

    /**
     * Sends only the item id and name, with no price, under the library-open event of the book's
     * format.
     */
    fun logFbLibraryOpen(bookModel: BookModel) {
        val dataBundle = Bundle().apply {
            putStringValue(getText(R.string.fb_analytics_param_item_id), bookModel.productId)
            putStringValue(getText(R.string.fb_analytics_param_item_name), bookModel.title)
        }
        val nameRes = pickByFormat(
            bookModel.firstFormat,
            R.string.fb_analytics_ebook_library_open,
            R.string.fb_analytics_audiobook_library_open
        )
        logFacebookEvent(nameRes, dataBundle)
    }

    // Returns the resource matching the format, 0 when there is none
    private fun pickByFormat(mediaFormat: MediaFormat?, ebookRes: Int, audiobookRes: Int): Int =
        when (mediaFormat) {
            MediaFormat.EBOOK -> ebookRes
            MediaFormat.AUDIOBOOK -> audiobookRes
            else -> 0
        }

    /**
     * Firebase standard add_to_cart with FirebaseAnalytics.Param keys instead of resource keys. A
     * null model sends nothing, and ITEM_CATEGORY is null for UNKNOWN or null formats through
     * formatName.
     */
    fun logAddToCart(model: ProductModel?) {
        model?.let {
            val name = "add_to_cart"
            val bundle = Bundle()
            bundle.putStringValue(FirebaseAnalytics.Param.ITEM_ID, it.productId)
            bundle.putStringValue(FirebaseAnalytics.Param.ITEM_NAME, it.title)
            bundle.putStringValue(FirebaseAnalytics.Param.ITEM_CATEGORY, formatName(it.firstFormat))
            bundle.putFloatValue(FirebaseAnalytics.Param.PRICE, it.price)
            bundle.putStringValue(FirebaseAnalytics.Param.CURRENCY, "PLN")
            bundle.putIntValue(FirebaseAnalytics.Param.QUANTITY, 1)
            logNamedEvent(name, bundle)
        }
    }

    /**
     * Sends under a literal event name, unlike logAnalyticsEvent, which hands a string resource id
     * to the Firebase logger.
     */
    private fun logNamedEvent(eventName: String, bundle: Bundle? = null) {
        firebaseLogger.sendEvent(eventName, bundle)
    }

    /**
     * Nothing is sent for partial-prime products; otherwise the same five fields as logFbAddToCart
     * go out under the payment-done event of the product's format.
     */
    fun logFbPaymentDone(productModel: ProductModel, isPartialPrime: Boolean) {
        if (!isPartialPrime) {
            val dataBundle = Bundle().apply {
                putStringValue(getText(R.string.fb_analytics_param_item_id), productModel.productId)
                putStringValue(getText(R.string.fb_analytics_param_item_name), productModel.title)
                putFloatValue(getText(R.string.fb_analytics_param_price), productModel.price)
                putStringValue(getText(R.string.fb_analytics_param_currency), "PLN")
                putIntValue(getText(R.string.fb_analytics_param_quantity), 1)
            }
            val nameRes = pickByFormat(productModel.firstFormat, R.string.fb_analytics_ebook_payment_done, R.string.fb_analytics_audiobook_payment_done)
            logFacebookEvent(nameRes, dataBundle)
        }
    }

    /**
     * Audiobooks get their own sample-download event through pickByFormat; only id and title are
     * sent.
     */
    fun logEbookSampleDownloadFb(productModel: ProductModel) {
        val dataBundle = Bundle().apply {
            putStringValue(getText(R.string.fb_analytics_param_item_id), productModel.productId)
            putStringValue(getText(R.string.fb_analytics_param_item_name), productModel.title)
        }
        val nameRes = pickByFormat(
            productModel.firstFormat,
            R.string.fb_analytics_ebook_sample_download,
            R.string.fb_analytics_audiobook_sample_download
        )
        logFacebookEvent(nameRes, dataBundle)
    }

    /**
     * User properties are keyed by resource id; a null value, as from setBookNumber(null), is
     * passed to setProperty unchanged.
     */
    private fun setUserProperty(strRes: Int, value: String?) {
        firebaseLogger.setProperty(strRes, value)
    }

    /**
     * Boolean properties are sent as the strings "true" or "false".
     */
    fun setGoogleServicesActive(isAvailable: Boolean) {
        setUserProperty(R.string.analytics_google_services_active, isAvailable.toString())
    }

    /**
     * A null count sends a null property value rather than "0".
     */
    fun setBookNumber(booksNumber: Int?) {
        setUserProperty(R.string.analytics_book_number, booksNumber?.toString())
    }

    fun setBookListen(listenTime: Long?) {
        setUserProperty(R.string.analytics_book_listen, listenTime?.toString())
    }

    fun setDownload(downloadTime: Long?) {
        setUserProperty(R.string.analytics_download, downloadTime?.toString())
    }

    fun setDarkModeActive(isActive: Boolean) {
        setUserProperty(R.string.analytics_dark_mode_active, isActive.toString())
    }

    /**
     * setting is a string resource id and is stored as its resolved text; 0 stores an empty
     * string.
     */
    fun setDarkModeSetting(setting: Int) {
        setUserProperty(R.string.analytics_dark_mode_setting, resolveText(setting))
    }

    fun setAccessibilityActive(isActive: Boolean) {
        setUserProperty(R.string.analytics_accessibility_active, isActive.toString())
    }

    fun setWearOsPresent(isPresent: Boolean) {
        setUserProperty(R.string.analytics_wear_os_present, isPresent.toString())
    }

    fun setTalkbackActive(isActive: Boolean) {
        setUserProperty(R.string.analytics_talkback_active, isActive.toString())
    }

    fun setRootedDevice(isRooted: Boolean) {
        setUserProperty(R.string.analytics_rooted_device, isRooted.toString())
    }

    fun setApiLevel(deviceApiLevel: Int) {
        setUserProperty(R.string.analytics_api_level, deviceApiLevel.toString())
    }

    /**
     * Unlike the other Boolean properties, this one is sent as "1" or "0".
     */
    fun setPaymentDone(paymentDone: Boolean) {
        setUserProperty(R.string.analytics_payment_done, if (paymentDone) "1" else "0")
    }

    fun logSubscriptionDefinitions(userSubscriptions: List<SubscriptionEntity>) {
        // Collects the definitionId of every subscription, not only premium ones: subscriptions
        // with ids 5 and 7 give "5, 7".
        val premiumSubscriptions = userSubscriptions.map { it.definitionId }.toList()
        val mappedPSubscriptionsIds = premiumSubscriptions.joinToString(", ")

        // The premium check comes first, so a user with both kinds logs only the premium event; a
        // user with neither logs nothing.
        when {
            userSubscriptions.any { it.isPremiumSubscription() } -> logPremiumUserCheck(mappedPSubscriptionsIds)
            userSubscriptions.any { it.isPremiumFreeSubscription() } -> logFreeUserCheck(mappedPSubscriptionsIds)
        }
    }

    /**
     * An empty list joins to an empty string, so the property is set to the resolved none-value
     * text.
     */
    fun logEmptySubscriptions() = logSubscriptionDefinitionIds(emptyList())

    /**
     * Firebase events named by a string resource id; bundle defaults to null for events without
     * parameters.
     */
    private fun logAnalyticsEvent(nameRes: Int, bundle: Bundle? = null) {
        firebaseLogger.logEvent(nameRes, bundle)
    }

    /**
     * Receives the comma-joined definition ids built in logSubscriptionDefinitions.
     */
    private fun logFreeUserCheck(definitionIds: String) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_subscriptions_param_definition_ids), definitionIds)
        logAnalyticsEvent(R.string.analytics_premium_free_user_check, bundle)
    }

    private fun logPremiumUserCheck(
        premiumSubscriptionsIds: String
    ) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_subscriptions_param_definition_ids), premiumSubscriptionsIds)
        logAnalyticsEvent(R.string.analytics_premium_user_check, bundle)
    }

    fun logPremiumUpsell() {
        logAnalyticsEvent(R.string.analytics_account_premium_upsell)
    }

    /**
     * shareDestination goes under the source key and sourceName under the medium key.
     */
    fun logShareContent(shareDestination: String, sourceName: String) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_source), shareDestination)
        bundle.putStringValue(getText(R.string.analytics_param_medium), sourceName)
        logAnalyticsEvent(R.string.analytics_share_content, bundle)
    }

    fun logProductBuy(productModel: ProductModel?, signInVia: String?, openProductReviewView: Boolean, openChooseDetailsView: Boolean, isPartialPrime: Boolean) {
        // A null product sends nothing at all.
        if (productModel != null) {
            val mScore = productModel.averageRating
            val reviews = productModel.reviewsCount
            val mPrice = productModel.price
            val mDiscount = productModel.discountValue
            val mPages = productModel.pagesCount

            val bundle = Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_source), signInVia)
                putStringValue(getText(R.string.analytics_product_param_product_id), productModel.productId)
                putFloatValue(getText(R.string.analytics_product_param_review_score), mScore)
                putIntValue(getText(R.string.analytics_product_param_review_number), reviews)
                putBooleanValue(getText(R.string.analytics_product_param_open_review), openProductReviewView)
                putBooleanValue(getText(R.string.analytics_product_param_open_details), openChooseDetailsView)
                putFloatValue(getText(R.string.analytics_product_param_price), mPrice)
                putIntValue(getText(R.string.analytics_product_param_promo_perc), mDiscount)
                // A null page count is sent as the text "-" so the key is still filled.
                putStringValue(getText(R.string.analytics_product_param_pages), (mPages ?: "-"))
                // The product type is the first format's name from formatName, null for UNKNOWN.
                putStringValue(getText(R.string.analytics_product_param_type), formatName(productModel.firstFormat))
            }

            // putSubscriptionStatus adds its keys to this same Bundle and returns it, so product
            // fields and subscription status travel in one event.
            logAnalyticsEvent(R.string.analytics_product_buy, bundle.putSubscriptionStatus(isPartialPrime, context))
        }
    }

    /**
     * Private; reached through logDisplayProduct, which also sends the Hadoop DisplayProduct
     * event.
     */
    private fun logProductShow(productModel: ProductModel) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productModel.productId)
            putFloatValue(getText(R.string.analytics_product_param_review_score), productModel.averageRating)
            putIntValue(getText(R.string.analytics_product_param_review_number), productModel.reviewsCount)
            putFloatValue(getText(R.string.analytics_product_param_price), productModel.price)
            putIntValue(getText(R.string.analytics_product_param_promo_perc), productModel.discountValue)
            putStringValue(getText(R.string.analytics_product_param_type), formatName(productModel.firstFormat))
        }
        logAnalyticsEvent(R.string.analytics_product_show, bundle)
    }

    /**
     * Reports the product's regular price as the value, with no discount applied, unlike
     * getCartPrice.
     */
    fun logPaymentSuccess(productModel: ProductModel) {
        val paymentBundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_format), formatName(productModel.firstFormat))
            putFloatValue(getText(R.string.analytics_product_param_value), productModel.price)
            putStringValue(getText(R.string.analytics_product_param_product_id), productModel.productId)
        }
        logAnalyticsEvent(R.string.analytics_payment_success, paymentBundle)
    }

    /**
     * The when has no else over a nullable MediaFormat, so a new MediaFormat constant must be
     * handled here before this compiles; UNKNOWN and null both give null.
     */
    private fun formatName(mediaFormat: MediaFormat?): String? =
        when (mediaFormat) {
            null -> null
            MediaFormat.AUDIOBOOK -> "audiobook"
            MediaFormat.EBOOK -> "ebook"
            MediaFormat.UNKNOWN -> null
        }

    /**
     * pricePromotion is sent as given; a null promotion passes null to putIntValue.
     */
    fun logSimilarProduct(pricePromotion: Int?) {
        val bundle = Bundle()
        bundle.putIntValue(getText(R.string.analytics_product_param_promo_perc), pricePromotion)
        logAnalyticsEvent(R.string.analytics_product_similar_product, bundle)
    }

    /**
     * definitionId goes as an int, productId as a string.
     */
    fun logSubscriptionProductChoose(productId: String, definitionId: Int) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_arg_product_id), productId)
        bundle.putIntValue(getText(R.string.analytics_arg_definition_id), definitionId)
        logAnalyticsEvent(R.string.analytics_subscription_product_choose_click, bundle)
    }

    fun logTimeSpentOnPage(timeSpent: Long?, productId: String?, premiumSubscription: SubscriptionEntity?, isPartialPrime: Boolean) {
        // fromSub is true whenever a subscription object is given; its id and type name are then
        // added, and are null otherwise.
        val fromSub = premiumSubscription != null
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            putLongValue(getText(R.string.analytics_player_param_time), timeSpent)
            putBooleanValue(getText(R.string.analytics_subscriptions_arg_from_sub), fromSub)
            putIntValue(getText(R.string.analytics_subscriptions_arg_id), premiumSubscription?.subscriptionId)
            putStringValue(getText(R.string.analytics_subscriptions_arg_type), premiumSubscription?.subscriptionType?.name)
        }
        // Subscription status is appended to the same Bundle just before sending.
        logAnalyticsEvent(R.string.analytics_subscriptions_time_spent_on_page, bundle.putSubscriptionStatus(isPartialPrime, context))
    }


    fun logChangePasswordClick() {
        val changeBundle = Bundle().apply {
            putStringValue(
                getText(R.string.analytics_app_version),
                "2.9.3.100.2930"
            )
        }
        logAnalyticsEvent(R.string.analytics_change_password_click, changeBundle)
    }

    fun logNoCreditsOnProduct(
        product: ProductModel?,
        premiumFreeSubscription: SubscriptionEntity
    ) {
        // The Bundle carries product id, format and the premium-free subscription id.
        val bundle = buildSubscriptionBundle(product, premiumFreeSubscription)
        logAnalyticsEvent(R.string.analytics_subscriptions_no_credits_on_product, bundle)
    }

    /**
     * A null product leaves id and format null, while the subscription id always comes from the
     * required entity.
     */
    private fun buildSubscriptionBundle(product: ProductModel?, premiumFreeSubscription: SubscriptionEntity) = Bundle().apply {
        putStringValue(getText(R.string.analytics_arg_product_id), product?.productId)
        putStringValue(getText(R.string.analytics_product_param_format), formatName(product?.firstFormat))
        putIntValue(getText(R.string.analytics_subscriptions_arg_id), premiumFreeSubscription.subscriptionId)
    }

    fun logProductUseInSubscription(
        product: ProductModel?,
        subscription: SubscriptionEntity,
        destinationRes: Int,
        isPartialPrime: Boolean
    ) {
        // The destination resource is resolved to text before the Bundle is built.
        val destination = resolveText(destinationRes)
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), product?.productId)
            putStringValue(getText(R.string.analytics_product_param_format), formatName(product?.firstFormat))
            putIntValue(getText(R.string.analytics_subscriptions_arg_id), subscription.subscriptionId)
            // The subscription type is sent by its enum name.
            putStringValue(getText(R.string.analytics_subscriptions_arg_type), subscription.subscriptionType.name)
            putStringValue(getText(R.string.analytics_use_in_subscription_arg_destination), destination)
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_product_use_in_subscription, bundle.putSubscriptionStatus(isPartialPrime, context))
    }

    fun logSharingBookShare(screen: String, productId: String, isPartialPrime: Boolean) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_sharing_param_screen), screen)
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
        }
        // Screen and product id plus the subscription status keys, all in one Bundle.
        logAnalyticsEvent(R.string.analytics_sharing_book_share, bundle.putSubscriptionStatus(isPartialPrime, context))
    }

    fun logAbout(screen: String, productId: String) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_about_param_screen), screen)
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
        }
        logAnalyticsEvent(R.string.analytics_about, bundle)
    }

    fun logHowToSubscribe() = logAnalyticsEvent(R.string.analytics_how_to_subscribe)

    fun logSubscriptionDefinitionIds(premiumSubscriptions: List<SubscriptionEntity>) {
        // Only ids chosen by getUserDefinitionIds are used, in their list order.
        val pDefinitionIds = getUserDefinitionIds(premiumSubscriptions)
        val idsText = pDefinitionIds.joinToString(", ")

        // An empty join falls back to the none-value text, so the property is never written as an
        // empty string.
        setUserProperty(
            R.string.analytics_subscriptions_definition_ids,
            idsText.ifEmpty { resolveText(R.string.analytics_subscriptions_definition_ids_none_value) }
        )
    }

    fun logSubscriptionsGet() = logAnalyticsEvent(R.string.analytics_subscriptions_get)

    fun logSubscriptionsTryPremiumVoucher() = logAnalyticsEvent(R.string.analytics_subscriptions_try_premium_voucher)

    fun logSubscriptionsTryVoucher() = logAnalyticsEvent(R.string.analytics_subscriptions_try_voucher)

    fun logSubscriptionRenew(definitionId: Int) {
        val bundle = Bundle()
        // definitionId is stored as an int under the definition-id key.
        bundle.putIntValue(getText(R.string.analytics_subscription_param_definition_id), definitionId)
        logAnalyticsEvent(R.string.analytics_subscriptions_renew, bundle)
    }

    fun logSubscriptionNegativeStatus(definitionId: Int, statusCode: SubscriptionStatusCode) {
        val bundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_subscription_param_definition_id), definitionId)
            // The status code is sent by its enum name.
            putStringValue(getText(R.string.analytics_subscription_param_status_code), statusCode.name)
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_negative_status, bundle)
    }

    /**
     * Private; called by trackProductReview before the Hadoop AddReview event. The Int rating is
     * converted to Float, and null stays null.
     */
    private fun logProductReview(productId: String?, bookFormat: MediaFormat?, rating: Int?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putStringValue(getText(R.string.analytics_product_param_type), formatName(bookFormat))
            putFloatValue(getText(R.string.analytics_product_param_rating), rating?.toFloat())
        }
        logAnalyticsEvent(R.string.analytics_product_review, bundle)
    }

    /**
     * Same fields as logProductReview plus the review text spread over numbered keys; null or
     * empty text adds no such keys.
     */
    fun logProductReviewAdd(productId: String?, bookFormat: MediaFormat?, rating: Int?, reviewText: String?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putStringValue(getText(R.string.analytics_product_param_type), formatName(bookFormat))
            putFloatValue(getText(R.string.analytics_product_param_rating), rating?.toFloat())
            putChunkedString(reviewText, getText(R.string.analytics_product_param_characters))
        }
        logAnalyticsEvent(R.string.analytics_product_review_add, bundle)
    }

    // Stores the text in chunks of 100 characters under the keys key_1, key_2, ...
    private fun Bundle.putChunkedString(text: String?, key: String): Bundle {
        if (text.isNullOrEmpty()) {
            return this
        }
        // Splitting is left to StringUtils.splitIntoChunks with a size of 100.
        val chunks = StringUtils.splitIntoChunks(text, 100)
        var index = 0
        for (chunk in chunks) {
            // Incrementing first makes the first suffix _1: a 250-character text in 100-character
            // pieces gives key_1, key_2 and key_3, the last holding 50 characters.
            index++
            putStringValue(key + "_" + index, chunk)
        }
        return this
    }

    /**
     * Picks the definition ids that count for analytics from the user's subscriptions, in input
     * order.
     */
    private fun getUserDefinitionIds(subscriptions: List<SubscriptionEntity>): List<Int> {
        // Only an active premium subscription suppresses premium-free ones, yet premium ids are
        // kept whether active or not: inactive premium 3 with premium-free 9 gives [3, 9], active
        // premium 3 with premium-free 9 gives [3].
        val hasPremiumSubscription = subscriptions.any { it.isPremiumSubscription() && it.isActiveSubscription() }
        val userDefinitionOf: (SubscriptionEntity) -> SubscriptionEntity = { it }
        // Premium-free subscriptions count only when there is no active premium one
        val userDefinitionIdIf: (SubscriptionEntity) -> Int? = {
            val isSubscriptionBased = it.isPremiumSubscription() || (it.isPremiumFreeSubscription() && !hasPremiumSubscription)
            if (isSubscriptionBased) it.definitionId else null
        }

        // Null and 0 ids are dropped and duplicates are kept, so two subscriptions with id 4 give
        // [4, 4].
        return subscriptions.asSequence()
            .map(userDefinitionOf)
            .map(userDefinitionIdIf)
            .filter { it != null && it != 0 }
            .filterNotNull()
            .toList()
    }

    fun logPaymentFresh() = logAnalyticsEvent(R.string.analytics_payment_fresh)

    fun logPaymentFv() = logAnalyticsEvent(R.string.analytics_payment_fv)

    fun logPaymentSmsResend() = logAnalyticsEvent(R.string.analytics_payment_sms_resend)

    fun logPaymentSmsWrong() = logAnalyticsEvent(R.string.analytics_payment_sms_wrong)

    fun logPaymentSmsSuccess() = logAnalyticsEvent(R.string.analytics_payment_sms_success)

    /**
     * The entered code is sent as typed, also for the wrong-code event below.
     */
    fun logPaymentCodeSuccess(code: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_code), code)
        logAnalyticsEvent(R.string.analytics_payment_code_success, bundle)
    }

    fun logPaymentCodeWrong(code: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_code), code)
        logAnalyticsEvent(R.string.analytics_payment_code_wrong, bundle)
    }

    fun logPaymentChoosePayment() = logAnalyticsEvent(R.string.analytics_payment_choose_payment)

    fun logPaymentTypeChoose() = logAnalyticsEvent(R.string.analytics_payment_type_choose)

    fun logPaymentTypePick(paymentType: PaymentMethodType?) {
        val bundle = Bundle()
        // The payment type goes out as a resolved display text, or null when no type is chosen.
        bundle.putStringValue(getText(R.string.analytics_product_param_payment_type), paymentMethodName(paymentType))
        logAnalyticsEvent(R.string.analytics_payment_type_pick, bundle)
    }

    fun logPaymentPay(paymentType: PaymentMethodType?) {
        // Same mapping as logPaymentTypePick, sent under the pay event.
        val paymentTypeName = paymentMethodName(paymentType)

        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_payment_type), paymentTypeName)
        logAnalyticsEvent(R.string.analytics_payment_pay, bundle)
    }

    fun logPaymentExisting() = logAnalyticsEvent(R.string.analytics_payment_existing)

    fun logPaymentDoneStart(productId: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_product_id), productId)
        logAnalyticsEvent(R.string.analytics_payment_done_start, bundle)
    }

    /**
     * The when has no else over a nullable PaymentMethodType, so a new payment method must get a
     * text resource here before this compiles; null gives null.
     */
    private fun paymentMethodName(paymentType: PaymentMethodType?) =
        when (paymentType) {
            null -> null
            PaymentMethodType.BANK_TRANSFER -> getText(R.string.analytics_payment_bank_transfer)
            PaymentMethodType.VIRTUAL_ACCOUNT -> getText(R.string.analytics_payment_virtual_account)
            PaymentMethodType.ONE_CLICK_CREDIT_CARD -> getText(R.string.analytics_payment_one_click_credit_card)
            PaymentMethodType.DGC -> getText(R.string.analytics_payment_dgc)
            PaymentMethodType.PAYPAL -> getText(R.string.analytics_payment_paypal)
            PaymentMethodType.BLIK -> getText(R.string.analytics_payment_blik)
            PaymentMethodType.MASTER_PASS -> getText(R.string.analytics_payment_master_pass)
            PaymentMethodType.ECARD -> getText(R.string.analytics_payment_ecard)
        }

    fun logPaymentEditPayment() = logAnalyticsEvent(R.string.analytics_payment_edit_payment)

    fun logPaymentDoneContinue() = logAnalyticsEvent(R.string.analytics_payment_done_continue)

    fun logPaymentDoneSimilar() = logAnalyticsEvent(R.string.analytics_payment_done_similar)

    fun logPaymentDoneDownload() = logAnalyticsEvent(R.string.analytics_payment_done_download)

    /**
     * Carries only the product id.
     */
    fun logPaymentDoneRead(productId: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_product_id), productId)
        logAnalyticsEvent(R.string.analytics_payment_done_read, bundle)
    }

    fun logCatProductClicked() = logAnalyticsEvent(R.string.analytics_cat_product_clicked)

    fun logCategoriesClicked(categoryName: String, categoryIds: List<Int>) {
        // The category name and joined id list go under the clicked event.
        val bundle = buildCategoryBundle(categoryName, categoryIds)
        logAnalyticsEvent(R.string.analytics_categories_clicked, bundle)
    }

    fun logCategoriesFavouriteClicked(categoryName: String, categoryIds: List<Int>, favouriteCategories: Int) {
        val bundle = buildCategoryBundle(categoryName, categoryIds)
        // The favourite-category count is added as a plain int on top of the shared category
        // Bundle.
        bundle.putInt(getText(R.string.analytics_categories_param_number_of_favourite_categories), favouriteCategories)
        logAnalyticsEvent(R.string.analytics_categories_favourite_clicked, bundle)
    }

    /**
     * Uses putString directly; ids are joined with the default ", " separator, so [4, 12] becomes
     * "4, 12" and an empty list becomes "".
     */
    private fun buildCategoryBundle(categoryName: String, categoryIds: List<Int>): Bundle {
        val bundle = Bundle()
        bundle.putString(getText(R.string.analytics_arg_search_category_name), categoryName)
        bundle.putString(getText(R.string.analytics_categories_param_category_ids), categoryIds.joinToString())
        return bundle
    }

    /**
     * Sent to Branch as ADD_PAYMENT_INFO with the cart's first product and final price.
     */
    fun logBranchAddPaymentInfo(cartModel: CartModel) {
        sendBranchCartEvent(BRANCH_STANDARD_EVENT.ADD_PAYMENT_INFO, cartModel)
    }

    fun logBranchInitiatePurchase(productModel: ProductModel?) {
        // Uses the regular price with no discount or rounding, and 0.0 when the product or its
        // price is null; BranchInitiatePurchaseMetadata builds the same metadata with discount and
        // rounding.
        branchLogger.logStandardEventWithMetadata(BRANCH_STANDARD_EVENT.INITIATE_PURCHASE) {
            it.putProductIdAndPrice(productModel?.productId, productModel?.price?.toDouble() ?: 0.0)
        }
    }

    /**
     * Branch standard event with no metadata.
     */
    fun logBranchCompleteRegistration() = branchLogger.logStandardEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)

    fun logBranchLogin() = branchLogger.logStandardEvent(BRANCH_STANDARD_EVENT.LOGIN)

    /**
     * Same metadata as the payment-info event, sent as PURCHASE.
     */
    fun logBranchPurchase(cartModel: CartModel) {
        sendBranchCartEvent(BRANCH_STANDARD_EVENT.PURCHASE, cartModel)
    }

    private fun sendBranchCartEvent(standardEvent: BRANCH_STANDARD_EVENT, cartModel: CartModel) {
        branchLogger.logStandardEventWithMetadata(standardEvent) {
            // Only the first cart item supplies the SKU, while the price is the whole cart's
            // getFinalPrice; an empty cart gives a null SKU.
            val product = cartModel.productsInCart.getOrNull(0)
            it.putProductIdAndPrice(product?.productId, cartModel.getFinalPrice())
        }
    }

    /**
     * Internal bridge so BranchInitiatePurchaseMetadata can reuse the private ContentMetadata
     * extension below.
     */
    internal fun putProductIdAndPrice(metadata: ContentMetadata, productId: String?, price: Double) = metadata.putProductIdAndPrice(productId, price)

    private fun ContentMetadata.putProductIdAndPrice(productId: String?, price: Double): ContentMetadata {
        // Every Branch product event built here is marked INDIVIDUAL and priced in PLN.
        addCustomMetadata("PURCHASE_TYPE", "INDIVIDUAL")
        setPrice(price, CurrencyType.PLN)
        // setSku's result is returned so the lambda passed to branchLogger yields the metadata.
        return setSku(productId)
    }

    /**
     * Firebase checkout_progress with checkout_step 1; the next two methods differ only in the
     * step number.
     */
    fun logCheckoutStepOne() {
        val name = "checkout_progress"
        val bundle = Bundle().apply {
            putIntValue("checkout_step", 1)
        }
        logNamedEvent(name, bundle)
    }

    fun logCheckoutStepTwo() {
        val name = "checkout_progress"
        val bundle = Bundle().apply {
            putIntValue("checkout_step", 2)
        }
        logNamedEvent(name, bundle)
    }

    fun logCheckoutStepThree(){
        val name = "checkout_progress"
        val bundle = Bundle().apply {
            putIntValue("checkout_step", 3)
        }
        logNamedEvent(name, bundle)
    }

    /**
     * Firebase ecommerce_purchase with currency PLN and the total as a float value; a null total
     * passes null.
     */
    fun logEcommercePurchase(totalPrice: Float?) {
        val eventName = "ecommerce_purchase"
        val bundle = Bundle().apply {
            putStringValue("currency", "PLN")
            putFloatValue("value", totalPrice?.toFloat())
        }
        logNamedEvent(eventName, bundle)
    }

    /**
     * identifierRes is sent as its decimal number, not resolved as a resource.
     */
    fun logBranchCancellation(identifierRes: Int) {
        branchLogger.logCustomEvent(BRANCH_CUSTOM_EVENT.CANCELLATION) {
            it.addCustomMetadata("SUBSCRIPTION_DEFINITION_ID", identifierRes.toString())
        }
    }

    /**
     * Branch custom event keyed by SUBSCRIPTION_DEFINITION_ID, the same key as the cancellation
     * and renew events.
     */
    fun logBranchSubscriptionStart(subscriptionDefinitionId: Int) {
        branchLogger.logCustomEvent(BRANCH_CUSTOM_EVENT.SUBSCRIPTION_START) {
            it.addCustomMetadata("SUBSCRIPTION_DEFINITION_ID", subscriptionDefinitionId.toString())
        }
    }

    fun logBranchRenewStart(renewId: Int) {
        branchLogger.logCustomEvent(BRANCH_CUSTOM_EVENT.RENEW_START) {
            it.addCustomMetadata("SUBSCRIPTION_DEFINITION_ID", renewId.toString())
        }
    }

    /**
     * userSubscriptionsDefinitionIds is sent as the caller's string, already joined.
     */
    fun logOtherSubscriptionCheckout(
        definitionId: Int,
        productId: String,
        userSubscriptionsDefinitionIds: String
    ) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            putIntValue(getText(R.string.analytics_arg_definition_id), definitionId)
            putStringValue(getText(R.string.analytics_subscriptions_arg_user_subscription_definition_ids), userSubscriptionsDefinitionIds)
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_other_subscription_checkout, bundle)
    }

    /**
     * Firebase standard view_search_results with the search term; search below uses the same
     * parameter.
     */
    fun logViewSearchResults(searchTerm: String?) {
        val name = "view_search_results"
        val bundle = Bundle().apply {
            putStringValue(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
        }
        logNamedEvent(name, bundle)
    }

    fun logSearchTerm(searchTerm: String?) {
        val name = "search"
        val bundle = Bundle().apply {
            putStringValue(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
        }
        logNamedEvent(name, bundle)
    }

    fun logSearchCancelClicked() = logAnalyticsEvent(R.string.analytics_search_cancel_clicked)

    fun logSearchFieldClicked() = logAnalyticsEvent(R.string.analytics_search_field_clicked)

    fun logSearchRecentClicked() = logAnalyticsEvent(R.string.analytics_search_recent_clicked)

    fun logSearchSecondClicked() = logAnalyticsEvent(R.string.analytics_search_second_clicked)

    /**
     * Nullable flags are passed to putBooleanValue as given.
     */
    fun logSearchResultClicked(isAudiobook: Boolean?, isEbook: Boolean?) {
        val bundle = Bundle().apply {
            putBooleanValue(getText(R.string.analytics_arg_result_is_audiobook), isAudiobook)
            putBooleanValue(getText(R.string.analytics_arg_result_is_ebook), isEbook)
        }
        logAnalyticsEvent(R.string.analytics_search_result_clicked, bundle)
    }

    fun logSearchResultsDisplayed(resultsNumber: Int?, query: String?) {
        val bundle = Bundle().apply {
            // The result count is converted with toString and sent as a string, not an int.
            putStringValue(getText(R.string.analytics_arg_search_results_num), resultsNumber.toString())
            putStringValue(getText(R.string.analytics_arg_search_query), query)
        }
        logAnalyticsEvent(R.string.analytics_search_results_displayed, bundle)
    }

    /**
     * Sends time, product id and one subscription definition id; isFreePlayed chooses the free or
     * full-book listen event.
     */
    fun logListenEvent(getCurrentSectionOffset: Long?, productId: String?, userDate: List<SubscriptionEntity>, subscriptionDefinitionId: Long?, isFreePlayed: Boolean) {
        val dataBundle = Bundle().apply {
            putLongValue(getText(R.string.analytics_player_param_time), getCurrentSectionOffset)
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            // The definition id is the first one getUserDefinitionIds picks, or the none-value
            // text when it picks none.
            putStringValue(getText(R.string.analytics_player_param_subscription_definition_id), getUserDefinitionIds(userDate).firstOrNull()?.toString() ?: resolveText(R.string.analytics_player_subscription_definition_id_none_value))
            putLongValue(getText(R.string.analytics_player_param_timestamp), subscriptionDefinitionId)
        }
        val eventNameRes = if (isFreePlayed) R.string.analytics_player_listen_free else R.string.analytics_player_listen_fullbook
        logAnalyticsEvent(eventNameRes, dataBundle)
    }

    /**
     * Firebase standard view_item with the same six fields as add_to_cart.
     */
    fun logViewItem(productModel: ProductModel) {
        val name = "view_item"
        val bundle = Bundle().apply {
            putStringValue(FirebaseAnalytics.Param.ITEM_ID, productModel.productId)
            putStringValue(FirebaseAnalytics.Param.ITEM_NAME, productModel.title)
            putStringValue(FirebaseAnalytics.Param.ITEM_CATEGORY, formatName(productModel.firstFormat))
            putFloatValue(FirebaseAnalytics.Param.PRICE, productModel.price)
            putStringValue(FirebaseAnalytics.Param.CURRENCY, "PLN")
            putIntValue(FirebaseAnalytics.Param.QUANTITY, 1)
        }
        logNamedEvent(name, bundle)
    }

    fun logBookLaunch(source: Int, model: BookModel) {
        // Free samples are not reported.
        if (!model.isFreeSample()) {
            logProductLaunch(source, model.productId, model.firstFormat)
        }
    }

    /**
     * The subscription flag here comes from UserSessionHolder, unlike the overload taking
     * isSubscriptionUser.
     */
    private fun logProductLaunch(sourceRes: Int, productId: String?, mediaFormat: MediaFormat?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_format), formatName(mediaFormat))
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            putBooleanValue(getText(R.string.analytics_subscriptions_arg_is_subscription_user), UserSessionHolder.hasAnySubscription())
            // sourceRes is resolved to text; 0 gives an empty from-where value.
            putStringValue(getText(R.string.analytics_product_launch_param_from_where), resolveText(sourceRes))
        }
        logAnalyticsEvent(R.string.analytics_product_launch_name, bundle)
    }

    /**
     * The event name is the resource formatted with yearName, so each year produces its own event
     * name, sent with no parameters.
     */
    fun logYearSummaryBannerClick(yearName: String) =
        logNamedEvent(context.getString(R.string.analytics_year_summary_param_banner_click, yearName))

    fun logYearSummaryBannerShow(yearName: String) =
        logNamedEvent(context.getString(R.string.analytics_year_summary_param_banner_show, yearName))

    fun logYearSummaryShare(yearName: String) =
        logNamedEvent(context.getString(R.string.analytics_year_summary_param_share, yearName))

    /**
     * Hadoop events carry only the product id and the EventType.
     */
    fun trackAddToLibrary(productId: String) {
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.AddToLibrary
            )
        )
    }

    fun trackAddToList(productId: String) {
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.AddToList
            )
        )
    }

    /**
     * Firebase first, then Hadoop; the rating goes to both, as a Float to Firebase and as an Int
     * inside AddReview.
     */
    fun trackProductReview(productId: String, bookFormat: MediaFormat, rating: Int) {
        logProductReview(productId, bookFormat, rating)
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.AddReview(rating)
            )
        )
    }

    /**
     * Firebase logs the publisher name; Hadoop gets only the product id.
     */
    fun trackProductPublisherMore(productId: String, publishingHouseName: String) {
        logProductPublisherMore(productId, publishingHouseName)
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.ProductPublisherMore
            )
        )
    }

    private fun logProductPublisherMore(productId: String?, publisherName: String?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putStringValue(getText(R.string.analytics_product_param_publisher_name), publisherName)
        }
        logAnalyticsEvent(R.string.analytics_product_publisher_more, bundle)
    }

    /**
     * Same pairing as the publisher call, with the author name on the Firebase side.
     */
    fun trackProductAuthorMore(productId: String, authorName: String) {
        logProductAuthorMore(productId, authorName)
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.ProductAuthorMore
            )
        )
    }

    /**
     * Written with plain putString, unlike the other product helpers that use putStringValue.
     */
    private fun logProductAuthorMore(productId: String?, authorsNames: String?) {
        val bundle = Bundle()
        bundle.putString(getText(R.string.analytics_product_param_product_id), productId)
        bundle.putString(getText(R.string.analytics_product_param_authors_names), authorsNames)
        logAnalyticsEvent(R.string.analytics_product_author_more, bundle)
    }

    /**
     * Firebase product-show event followed by the Hadoop DisplayProduct event.
     */
    fun logDisplayProduct(productModel: ProductModel) {
        logProductShow(productModel)
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productModel.productId,
                EventType.DisplayProduct
            )
        )
    }

    /**
     * Same pairing for the lector, with the lector name on the Firebase side.
     */
    fun trackProductLectorMore(productId: String, lectorName: String) {
        logProductLectorMore(productId, lectorName)
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                EventType.ProductLectorMore
            )
        )
    }

    private fun logProductLectorMore(productId: String?, lectorName: String?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putStringValue(getText(R.string.analytics_product_param_lector_name), lectorName)
        }
        logAnalyticsEvent(R.string.analytics_product_lector_more, bundle)
    }

    /**
     * Hadoop only; the flag chooses between the sample and product launch types.
     */
    fun logLaunchSampleOrProduct(productId: String, isLaunchingSample: Boolean) {
        hadoopAnalytics.sendEvent(
            HadoopEvent(
                productId,
                if (isLaunchingSample) EventType.LaunchSample else EventType.LaunchProduct
            )
        )
    }

    private fun logSortSelection(eventNameRes: Int, sortBy: SortBy?) {
        // A null sort sends nothing.
        if (sortBy == null) {
            return
        }
        // The when has no else over SortBy, so a new sort order needs a name resource here before
        // this compiles.
        val sortNameRes = when (sortBy) {
            SortBy.POPULARITY_DESC -> R.string.analytics_arg_sort_popular
            SortBy.RATING_DESC -> R.string.analytics_arg_sort_rating
            SortBy.DATE_DESC -> R.string.analytics_arg_sort_latest
            SortBy.ALPHABET_ASC -> R.string.analytics_arg_sort_alphabetical
        }
        val bundle = Bundle()
        // Both key and value are resolved texts.
        bundle.putString(getText(R.string.analytics_arg_sort_name), getText(sortNameRes))
        logAnalyticsEvent(eventNameRes, bundle)
    }

    /**
     * Global search uses its own event resource with the shared format-filter logic.
     */
    fun logGlobalSearchFilter(formats: Set<MediaFormat>, isSubscription: Boolean) {
        logFormatFilters(R.string.analytics_global_search_filter, formats, isSubscription)
    }

    fun logGlobalSearchDeactivateFilters(isSubscription: Boolean) {
        // Passes the global-search view resource, which logCategoryDeactivateFilters sends as a
        // value, not as the event name.
        logCategoryDeactivateFilters(R.string.analytics_cat_deactivate_filters_global_search, isSubscription)
    }

    fun logGlobalSearchSort(sortBy: SortBy?) {
        logSortSelection(R.string.analytics_global_search_sort, sortBy)
    }

    fun logCatFilterClicked(formats: Set<MediaFormat>, isSubscription: Boolean) {
        logFormatFilters(R.string.analytics_cat_filter_clicked, formats, isSubscription)
    }

    fun logCatDeactivateFiltersCategory(isSubscription: Boolean) {
        logCategoryDeactivateFilters(R.string.analytics_cat_deactivate_filters_category, isSubscription)
    }

    /**
     * A non-null sort is required here; trackSortChanged calls logSortSelection directly to allow
     * null.
     */
    fun logCatSortClicked(sortBy: SortBy) {
        logSortSelection(R.string.analytics_cat_sort_clicked, sortBy)
    }

    fun logOnboardingSkip(screenNumberFromVm: Int) =
        logOnboardingScreen(R.string.analytics_onboarding_skip, screenNumberFromVm)

    fun logOnboardingLogin(screenNumberFromVm: Int) =
        logOnboardingScreen(R.string.analytics_onboarding_login, screenNumberFromVm)

    fun logOnboardingTryTrial(screenNumberFromVm: Int) =
        logOnboardingScreen(R.string.analytics_onboarding_try_trial, screenNumberFromVm)

    fun logOnboardingScreenViewed(screenNumberFromVm: Int) =
        logOnboardingScreen(R.string.analytics_onboarding_screen_viewed, screenNumberFromVm)

    /**
     * The screen number from the caller is sent as an int under the screen-number key.
     */
    private fun logOnboardingScreen(eventNameRes: Int, screenNumberFromVm: Int) {
        val argsBundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_onboarding_param_screen_number), screenNumberFromVm)
        }
        logAnalyticsEvent(eventNameRes, argsBundle)
    }

    /**
     * premiumSubscriptionsIds is sent as the caller's string; null stays null.
     */
    fun logHomeUpsellBanner(bannerVariant: String, premiumSubscriptionsIds: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_arg_banner_variant), bannerVariant)
        bundle.putStringValue(getText(R.string.analytics_subscriptions_param_definition_ids), premiumSubscriptionsIds)
        logAnalyticsEvent(R.string.analytics_home_upsell_banner, bundle)
    }

    // Logged only when a format is selected or the subscription filter is on
    private fun logFormatFilters(eventNameRes: Int, formats: Set<MediaFormat>?, isSubscription: Boolean) {
        if (!formats.isNullOrEmpty() || isSubscription) {
            val dataBundle = Bundle().apply {
                // A null formats set leaves both format flags false.
                putBoolean(getText(R.string.analytics_arg_cat_filter_ebooks), formats?.contains(MediaFormat.EBOOK) ?: false)
                putBoolean(getText(R.string.analytics_arg_cat_filter_audiobooks), formats?.contains(MediaFormat.AUDIOBOOK) ?: false)
                // The subscription flag is sent even when it is the only reason the event fires.
                putBoolean(getText(R.string.analytics_arg_cat_filter_my_subscription), isSubscription)
            }
            logAnalyticsEvent(eventNameRes, dataBundle)
        }
    }

    /**
     * eventNameRes names the view the user was in, not the event.
     */
    private fun logCategoryDeactivateFilters(eventNameRes: Int, isSubscription: Boolean) {
        val bundle = Bundle().apply {
            putString(getText(R.string.analytics_categories_param_view), getText(eventNameRes))
            putBoolean(getText(R.string.analytics_categories_param_my_subscription_active), isSubscription)
        }
        // The event name is always the deactivate-filters-clicked text; view and subscription flag
        // are the parameters.
        logNamedEvent(getText(R.string.analytics_cat_deactivate_filters_clicked), bundle)
    }

    /**
     * Both counts are nullable and passed to putIntValue as given.
     */
    fun logDevicesDeleting(deviceLimit: Int?, deviceLimitDelete: Int?) {
        val bundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_subscriptions_arg_device_limit_number_total), deviceLimit)
            putIntValue(getText(R.string.analytics_subscriptions_arg_device_limit_number_of_deleting), deviceLimitDelete)
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_devices_deleting, bundle)
    }

    fun logChooseDevicesToDelete(deviceLimit: Int?) {
        val bundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_subscriptions_arg_device_limit_number_total), deviceLimit)
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_choose_devices_to_delete, bundle)
    }

    /**
     * Sends an empty Bundle rather than null.
     */
    fun logDeviceLimitExceeded() = logAnalyticsEvent(R.string.analytics_subscriptions_device_limit_exceeded, Bundle())

    fun logShortcutLaunch(shortcutType: String) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_shortcuts_param_shortcut_type), shortcutType)
        }
        logAnalyticsEvent(R.string.analytics_shortcuts_shortcut_launch, bundle)
    }

    fun logPlayerSleep() {
        logAnalyticsEvent(R.string.analytics_player_sleep)
    }

    fun logPlayerSleepUsed(remainingTime: Long) {
        val bundle = Bundle()
        // remainingTime goes through TimeUtil.convertTime before being stored as a Long.
        bundle.putLong(getText(R.string.analytics_player_param_time), TimeUtil.convertTime(remainingTime))
        logAnalyticsEvent(R.string.analytics_player_sleep_used, bundle)
    }

    fun logPlayerSleepSet(event: Long) {
        // The event is sent from inside apply, after the time is put, with this as the Bundle.
        Bundle().apply {
            putLong(getText(R.string.analytics_player_param_time), event)
            logAnalyticsEvent(R.string.analytics_player_sleep_set, this)
        }
    }

    fun logPlayerSleepDelete() {
        logAnalyticsEvent(R.string.analytics_player_sleep_delete)
    }

    /**
     * Same sleep_set event as logPlayerSleepSet, told apart by the mode parameter.
     */
    fun logPlayerSleepCurrentChapter() {
        val bundle = Bundle()
        bundle.putString(getText(R.string.analytics_player_sleep_param_mode),
            getText(R.string.analytics_player_sleep_mode_current_chapter))
        logAnalyticsEvent(R.string.analytics_player_sleep_set, bundle)
    }

    fun logPlayerSleepNextChapter() {
        val bundle = Bundle()
        bundle.putString(getText(R.string.analytics_player_sleep_param_mode),
            getText(R.string.analytics_player_sleep_mode_next_chapter))
        logAnalyticsEvent(R.string.analytics_player_sleep_set, bundle)
    }

    fun logCarModeOn(productId: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_arg_product_id), productId)
        logAnalyticsEvent(R.string.analytics_car_mode_on, bundle)
    }

    fun logPlayerSpeakers() = logAnalyticsEvent(R.string.analytics_player_speakers, Bundle())

    /**
     * Needs both the audiobook and the chapter; if either is null nothing is logged.
     */
    fun logPlayerRenderingError(audioBook: AudioBook?, chapter: ChapterModel?, errorMessage: String?) {
        if (audioBook != null && chapter != null) {
            val bundle = Bundle().apply {
                putStringValue(getText(R.string.analytics_param_error_product_id), audioBook.productId)
                putStringValue(getText(R.string.analytics_param_error_product_title), audioBook.bookModel.title)
                putIntValue(getText(R.string.analytics_param_error_chapter_number), chapter.fileNumber)
                // The message is cut to at most 100 characters, so a 250-character message keeps
                // its first 100 and a null message becomes an empty string.
                putStringValue(
                    getText(R.string.analytics_param_error_message),
                    errorMessage?.substring(0, minOf(errorMessage.length, 100)) ?: ""
                )
            }
            logAnalyticsEvent(R.string.analytics_error_player_rendering, bundle)
        }
    }

    /**
     * The three invitation calls differ only in event name and share logProlongPremiumEvent.
     */
    fun logProlongInvitationClick(bannerSourceResId: Int) {
        logProlongPremiumEvent(R.string.analytics_prolong_premium_invitation_click, bannerSourceResId)
    }

    fun logProlongInvitationDismiss(bannerSourceResId: Int) {
        logProlongPremiumEvent(R.string.analytics_prolong_premium_invitation_dismiss, bannerSourceResId)
    }

    fun logProlongInvitationShow(bannerSourceResId: Int) {
        logProlongPremiumEvent(R.string.analytics_prolong_premium_invitation_show, bannerSourceResId)
    }

    /**
     * shouldProlong is sent as the success flag.
     */
    fun logProlongPremiumFinished(shouldProlong: Boolean) {
        val bundle = Bundle()
        bundle.putBooleanValue(getText(R.string.analytics_prolong_premium_param_success), shouldProlong)
        logAnalyticsEvent(R.string.analytics_prolong_premium_finished, bundle)
    }

    /**
     * bannerSourceResId is resolved to text and sent under the screen key.
     */
    private fun logProlongPremiumEvent(eventNameRes: Int, bannerSourceResId: Int) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_prolong_premium_param_screen), resolveText(bannerSourceResId))
        logAnalyticsEvent(eventNameRes, bundle)
    }

    fun logLibraryListProductReview() = logAnalyticsEvent(R.string.analytics_library_list_product_review)

    fun logLibraryQuoteSaveStyle() = logAnalyticsEvent(R.string.analytics_library_quote_save_style)

    fun logLibraryQuoteSave() = logAnalyticsEvent(R.string.analytics_library_quote_save)

    fun logLibraryQuoteRemove() = logAnalyticsEvent(R.string.analytics_library_quote_remove)

    fun logLibraryQuoteNote() = logAnalyticsEvent(R.string.analytics_library_quote_note)

    fun logLibraryQuoteNoteAdd() = logAnalyticsEvent(R.string.analytics_library_quote_note_add)

    fun logLibraryQuoteShare() = logAnalyticsEvent(R.string.analytics_library_quote_share)

    fun logLibraryQuoteSaveShare() = logAnalyticsEvent(R.string.analytics_library_quote_save_share)

    fun logLibraryQuoteSaveDone() = logAnalyticsEvent(R.string.analytics_library_quote_save_done)

    /**
     * Only the show event among the quote events carries a product id.
     */
    fun logLibraryQuoteShow(productId: String) {
        logProductIdEvent(R.string.analytics_library_quote_show, productId)
    }

    fun logLibraryQuoteOpen() = logAnalyticsEvent(R.string.analytics_library_quote_open)

    /**
     * isGEnabled picks the on or off event.
     */
    fun logSettingsGain(isGEnabled: Boolean, isSubscriptionUser: Boolean) {
        logSettingsSettingSwitch(isGEnabled, isSubscriptionUser, R.string.analytics_settings_gain_on, R.string.analytics_settings_gain_off)
    }

    fun logSynchroPopup(isSynchroPopupEnabled: Boolean, isSubscriptionUser: Boolean) {
        logSettingsSettingSwitch(isSynchroPopupEnabled, isSubscriptionUser, R.string.analytics_subscriptions_synchro_popup_on, R.string.analytics_subscriptions_synchro_popup_off)
    }

    fun logSubscriptionsSynchro(isSubscriptionSyncEnabled: Boolean, isSubscriptionUser: Boolean) {
        logSettingsSettingSwitch(isSubscriptionSyncEnabled, isSubscriptionUser, R.string.analytics_subscriptions_synchro_on, R.string.analytics_subscriptions_synchro_off)
    }

    fun logSkipSilence(isSkipSilenceEnabled: Boolean, isSubscriptionUser: Boolean) {
        logSettingsSettingSwitch(isSkipSilenceEnabled, isSubscriptionUser, R.string.analytics_settings_skip_silence_on, R.string.analytics_settings_skip_silence_off)
    }

    /**
     * The subscription flag is sent as the yes or no text, not a Boolean; isEnabled picks the on
     * or off event, so skip silence turned on logs the skip-silence-on event.
     */
    private fun logSettingsSettingSwitch(isEnabled: Boolean, isSubscriptionUser: Boolean, onSetting: Int, offSetting: Int) {
        val subscriptionUserYN = getText(if (isSubscriptionUser) R.string.analytics_arg_value_yes else R.string.analytics_arg_value_no)
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_subscriptions_arg_is_subscription_user), subscriptionUserYN)
        logAnalyticsEvent(if (isEnabled) onSetting else offSetting, bundle)
    }

    /**
     * Sends an empty Bundle rather than null.
     */
    fun logSettingsVolumeKeysEnabled() {
        val bundle = Bundle()
        logAnalyticsEvent(R.string.analytics_settings_navigate_by_volume_keys_enabled, bundle)
    }

    fun logLibraryProductListAdd(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_list_add, productId)
    }

    fun logLibraryProductReview(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_review, productId)
    }

    fun logLibraryMarksMark(productId: String?) {
        logProductIdEvent(R.string.analytics_library_marks_mark, productId)
    }

    /**
     * The Bundle sent is whatever putStringValue returns for the product id key.
     */
    private fun logProductIdEvent(eventNameRes: Int, productId: String?) {
        logAnalyticsEvent(eventNameRes, Bundle().putStringValue(getText(R.string.analytics_arg_product_id), productId))
    }

    fun logInformAboutUnavailable(productId: String) {
        logProductIdEvent(R.string.analytics_product_inform_about_unavailable, productId)
    }

    fun logLibraryMarkAudio() {
        logAnalyticsEvent(R.string.analytics_library_mark_audio)
    }

    fun logLibraryMarkRemove(mediaFormat: MediaFormat) {
        // UNKNOWN leaves the method through return inside the when, before logAnalyticsEvent runs;
        // the when covers every MediaFormat constant.
        logAnalyticsEvent(when (mediaFormat) {
            MediaFormat.EBOOK -> R.string.analytics_library_mark_book_remove
            MediaFormat.AUDIOBOOK -> R.string.analytics_library_mark_audio_remove
            MediaFormat.UNKNOWN -> return
        })
    }

    fun logReadBookmarks() {
        logAnalyticsEvent(R.string.analytics_read_bookmarks)
    }

    /**
     * Both skip values go as ints in one event.
     */
    fun logSkipValuesChanged(modifiedForwardValue: Int, modifiedBackwardValue: Int) {
        val bundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_player_param_skip_value_forward_changed), modifiedForwardValue)
            putIntValue(getText(R.string.analytics_player_param_skip_value_backward_changed), modifiedBackwardValue)
        }
        logAnalyticsEvent(R.string.analytics_player_skip_values_changed, bundle)
    }

    /**
     * The error message value is the resolved text of the event's errorMessageResId.
     */
    fun logReaderValidation(event: ReaderValidationEvent, productId: String?, epubLineId: String?, epubTitle: String?, appVersion: String?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_reader_validation_epub_productId), productId)
            putStringValue(getText(R.string.analytics_reader_validation_epub_lineId), epubLineId)
            putStringValue(getText(R.string.analytics_reader_validation_epub_title), epubTitle)
            putStringValue(getText(R.string.analytics_reader_validation_error_message), getText(event.errorMessageResId))
            putStringValue(getText(R.string.analytics_reader_validation_appversion), appVersion)
        }
        logAnalyticsEvent(R.string.analytics_reader_validation_event, data)
    }

    /**
     * The three player-banner-related calls send only the product id, under the player product-id
     * key.
     */
    fun logPlayerFree(productId: String?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_player_param_product_id), productId)
        }
        logAnalyticsEvent(R.string.analytics_player_free, data)
    }

    fun logPlayerBanner(productId: String?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_player_param_product_id), productId)
        }
        logAnalyticsEvent(R.string.analytics_player_banner, data)
    }

    fun logPlayerBannerShow(productId: String?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_player_param_product_id), productId)
        }
        logAnalyticsEvent(R.string.analytics_player_banner_show, data)
    }

    fun logPlayerSkip30Back() = logAnalyticsEvent(R.string.analytics_player_skip30_back)
    fun logPlayerSkip30() = logAnalyticsEvent(R.string.analytics_player_skip30)
    fun logPlayerSkipBack() = logAnalyticsEvent(R.string.analytics_player_skip_back)
    fun logPlayerSkip() = logAnalyticsEvent(R.string.analytics_player_skip)
    fun logPlayerSeek() = logAnalyticsEvent(R.string.analytics_player_seek)

    fun logProductSimilarTitle() = logAnalyticsEvent(R.string.analytics_product_similar_title)
    /**
     * formatClicked is sent by its format name, null for UNKNOWN.
     */
    fun logProductChangeFormat(productId: String?, formatClicked: MediaFormat) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putStringValue(getText(R.string.analytics_product_change_param_format), formatName(formatClicked))
        }
        logAnalyticsEvent(R.string.analytics_product_change_format, data)
    }

    /**
     * Shared base for the review-invitation events below; callers extend it with apply.
     */
    private fun buildProductFormatBundle(productId: String?, mediaFormat: MediaFormat?) = Bundle().apply {
        putStringValue(getText(R.string.analytics_product_param_product_id), productId)
        putStringValue(getText(R.string.analytics_product_param_format), formatName(mediaFormat))
    }

    /**
     * Sends an empty Bundle rather than null.
     */
    fun logPlayerOptionDownload() = logAnalyticsEvent(R.string.analytics_player_option_download, Bundle())
    fun logPlayerBookmarksOption() = logAnalyticsEvent(R.string.analytics_player_option_bookmarks)

    fun logPlayerChapterSelect() = logAnalyticsEvent(R.string.analytics_player_chapter_select)

    fun logPlayerChangeChapterDisplayMode() = logAnalyticsEvent(R.string.analytics_player_change_chapter_display_mode)
    fun logPlayerChapterStream(productId: String?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
        }
        logAnalyticsEvent(R.string.analytics_player_chapter_stream, data)
    }
    fun logPlayerOptionChapter() = logAnalyticsEvent(R.string.analytics_player_option_chapter)

    fun logPlayerChangeDurationDisplayMode() = logAnalyticsEvent(R.string.analytics_player_change_duration_display_mode)
    /**
     * The speed is stored with putDouble, keeping its full precision.
     */
    fun logPlayerSpeed(speed: Double) {
        val data = Bundle().apply {
            putDouble(getText(R.string.analytics_player_param_speed), speed)
        }

        logAnalyticsEvent(R.string.analytics_player_speed, data)
    }
    /**
     * Same key as logPlayerSpeed under the custom-speed event.
     */
    fun logPlayerCustomSpeed(speed: Double) {
        val data = Bundle().apply {
            putDouble(getText(R.string.analytics_player_param_speed), speed)
        }

        logAnalyticsEvent(R.string.analytics_player_speed_custom, data)
    }

    /**
     * bookId goes under the player product-id key and the note size as an int.
     */
    fun logAddBookmark(bookId: String?, noteSize: Int?) {
        val data = Bundle().apply {
            putStringValue(getText(R.string.analytics_player_param_product_id), bookId)
            putIntValue(getText(R.string.analytics_player_param_note_size), noteSize)
        }

        logAnalyticsEvent(R.string.analytics_player_add_bookmark, data)
    }

    /**
     * The mini player calls that take a product id all go through logProductIdEvent; dismiss sends
     * none.
     */
    fun logMiniPlayerFullPlayer(productId: String) {
        logProductIdEvent(R.string.analytics_mini_player_full_player, productId)
    }
    fun logMiniPlayerPlay(productId: String) {
        logProductIdEvent(R.string.analytics_mini_player_play, productId)
    }
    fun logMiniPlayerPause(productId: String) {
        logProductIdEvent(R.string.analytics_mini_player_pause, productId)
    }
    fun logMiniPlayerRead(productId: String) {
        logProductIdEvent(R.string.analytics_mini_player_read, productId)
    }
    fun logMiniPlayerSkipBack(productId: String) {
        logProductIdEvent(R.string.analytics_mini_player_skip_back, productId)
    }
    fun logMiniPlayerDismiss() {
        logAnalyticsEvent(R.string.analytics_mini_player_dismiss)
    }

    fun logCarModePlay() = logAnalyticsEvent(R.string.analytics_car_mode_play)
    fun logCarModePause() = logAnalyticsEvent(R.string.analytics_car_mode_pause)
    fun logCarModeSkip30Back() = logAnalyticsEvent(R.string.analytics_car_mode_skip_30_back)
    fun logCarModeSkip30() = logAnalyticsEvent(R.string.analytics_car_mode_skip_30)

    /**
     * A null tab, or any MenuTab without an entry here, returns without logging.
     */
    fun logMenuTabClicked(menuTab: MenuTab?) {
        val eventNameRes = when (menuTab) {
            MenuTab.HOME -> R.string.analytics_home_clicked
            MenuTab.SEARCH -> R.string.analytics_tab_search_clicked
            MenuTab.LIBRARY -> R.string.analytics_library_clicked
            MenuTab.ACCOUNT -> R.string.analytics_account_clicked
            else -> return
        }
        logAnalyticsEvent(eventNameRes)
    }

    /**
     * Download events with a product id share logProductIdEvent; the others send no parameters.
     */
    fun logDownloadAll(productId: String?) {
        logProductIdEvent(R.string.analytics_download_all, productId)
    }

    fun logDownloadDeleteAll() {
        logAnalyticsEvent(R.string.analytics_download_delete_all)
    }

    fun logDownloadPause() {
        logAnalyticsEvent(R.string.analytics_download_pause)
    }

    fun logDownloadSelected(productId: String?) {
        logProductIdEvent(R.string.analytics_download_selected, productId)
    }

    /**
     * The size is written with plain putFloat as given by the caller.
     */
    fun logDownloadAllYes(audioBookId: String?, bookSizeMb: Float) {
        logAnalyticsEvent(
            R.string.analytics_download_all_yes, Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), audioBookId)
                putFloat(getText(R.string.analytics_download_arg_size), bookSizeMb)
            }
        )
    }

    fun logDownloadAllNo() {
        logAnalyticsEvent(R.string.analytics_download_all_no)
    }

    fun logDownloadDeleteOne() {
        logAnalyticsEvent(R.string.analytics_download_delete_one)
    }

    fun logDownloadDeleteOneYes() {
        logAnalyticsEvent(R.string.analytics_download_delete_one_yes)
    }

    fun logDownloadDeleteOneNo() {
        logAnalyticsEvent(R.string.analytics_download_delete_one_no)
    }

    fun logDownloadDeleteAllYes() {
        logAnalyticsEvent(R.string.analytics_download_delete_all_yes)
    }

    fun logDownloadDeleteAllNo() {
        logAnalyticsEvent(R.string.analytics_download_delete_all_no)
    }

    /**
     * Same parameters as logDownloadAllYes under the all-chapters event.
     */
    fun logDownloadAllChapters(audioBookId: String?, bookSizeMb: Float) {
        logAnalyticsEvent(
            R.string.analytics_download_all_chapters, Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), audioBookId)
                putFloat(getText(R.string.analytics_download_arg_size), bookSizeMb)
            }
        )
    }

    /**
     * The finished size is written with plain putFloat, same key as the start events.
     */
    fun logDownloadFinished(audioBookId: String?, size: Float) {
        logAnalyticsEvent(
            R.string.analytics_download_finished,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), audioBookId)
                putFloat(getText(R.string.analytics_download_arg_size), size)
            }
        )
    }

    /**
     * The four cancellation steps differ only in event name and share logSubscriptionCancellation.
     */
    fun logSubscriptionCancelConfirm1(definitionId: Int) {
        logSubscriptionCancellation(R.string.analytics_subscription_cancel_confirm_1, definitionId)
    }

    fun logSubscriptionCancelConfirm2(definitionId: Int) {
        logSubscriptionCancellation(R.string.analytics_subscription_cancel_confirm_2, definitionId)
    }

    fun logSubscriptionCancelContinue1(definitionId: Int) {
        logSubscriptionCancellation(R.string.analytics_subscription_cancel_continue_1, definitionId)
    }

    fun logSubscriptionCancelContinue2(definitionId: Int) {
        logSubscriptionCancellation(R.string.analytics_subscription_cancel_continue_2, definitionId)
    }

    /**
     * definitionId goes under the definition-id key; the helper accepts null though all callers
     * pass a non-null Int.
     */
    private fun logSubscriptionCancellation(eventNameRes: Int, definitionId: Int?) {
        logAnalyticsEvent(
            eventNameRes, Bundle().apply {
                putIntValue(getText(R.string.analytics_arg_definition_id), definitionId)
            }
        )
    }

    fun logPlayerPlay() = logAnalyticsEvent(R.string.analytics_player_play)
    fun logPlayerPause() = logAnalyticsEvent(R.string.analytics_player_pause)
    fun logPlayerCoverPlay() = logAnalyticsEvent(R.string.analytics_player_cover_play)
    fun logPlayerCoverPause() = logAnalyticsEvent(R.string.analytics_player_cover_pause)
    fun logPlayerCoverSwipe() = logAnalyticsEvent(R.string.analytics_player_cover_swipe)

    fun logHomeTabEbooks() = logAnalyticsEvent(R.string.analytics_home_tab_ebooks)

    fun logHomeTabAudiobooks() = logAnalyticsEvent(R.string.analytics_home_tab_audiobooks)
    fun logHomeTabPodcasts() = logAnalyticsEvent(R.string.analytics_home_tab_podcasts)

    fun logHomeTabMagazines() = logAnalyticsEvent(R.string.analytics_home_tab_magazines)

    /**
     * variantName goes under the B2B variant key; null passes null.
     */
    fun logHomeTabB2b(variantName: String?) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_b2b_sub_variant_param), variantName)
        }
        logAnalyticsEvent(R.string.analytics_home_tab_b2b, bundle)
    }

    fun logHomeTabAll() = logAnalyticsEvent(R.string.analytics_home_tab_all)

    fun logLibraryFilterMenu() {
        logAnalyticsEvent(R.string.analytics_library_filter_menu)
    }

    /**
     * filterName is sent as the caller's string.
     */
    fun logLibraryFilterRemove(filterName: String) {
        logAnalyticsEvent(
            R.string.analytics_library_filter_remove,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_library_filter_remove_param_name), filterName)
            }
        )
    }

    fun logLibraryListNew(listName: String?) {
        logAnalyticsEvent(
            R.string.analytics_library_list_new,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_library_list_param_list_name), listName)
            }
        )
    }

    fun logLibraryList(listName: String) {
        logAnalyticsEvent(
            R.string.analytics_library_list,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_library_list_param_list_name), listName)
            }
        )
    }

    fun logLibrarySearch() {
        logAnalyticsEvent(R.string.analytics_library_search)
    }

    fun logLibrarySearchClear() {
        logAnalyticsEvent(R.string.analytics_library_search_clear)
    }

    /**
     * Search text and result count are both nullable and passed on as given.
     */
    fun logLibrarySearchResults(textSearch: String?, numberResults: Int?) {
        logAnalyticsEvent(
            R.string.analytics_library_search_results,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_library_param_text_search), textSearch)
                putIntValue(getText(R.string.analytics_library_param_number_results), numberResults)
            }
        )
    }

    /**
     * Each of the five filter options is checked with contains and written through putBooleanFlag
     * whether selected or not, so only EBOOKS selected still sends five flags.
     */
    fun logLibraryFiltration(libraryFilters: List<LibraryFilterOption>) {
        val data = Bundle().apply {
            putBooleanFlag(getText(R.string.analytics_library_filtration_param_audiobooks), libraryFilters.contains(LibraryFilterOption.AUDIOBOOKS))
            putBooleanFlag(getText(R.string.analytics_library_filtration_param_ebooks), libraryFilters.contains(LibraryFilterOption.EBOOKS))
            putBooleanFlag(getText(R.string.analytics_library_filtration_param_finished), libraryFilters.contains(LibraryFilterOption.FINISHED))
            // The OFFLINE option is reported under the downloaded key.
            putBooleanFlag(getText(R.string.analytics_library_filtration_param_downloaded), libraryFilters.contains(LibraryFilterOption.OFFLINE))
            putBooleanFlag(getText(R.string.analytics_library_filtration_param_archived), libraryFilters.contains(LibraryFilterOption.ARCHIVED))
        }

        logAnalyticsEvent(R.string.analytics_library_filtration, data)
    }

    fun logAccountRegisterShow() {
        logAnalyticsEvent(R.string.analytics_account_register_show)
    }

    fun logAccountRegister() {
        logAnalyticsEvent(R.string.analytics_account_register)
    }

    fun logAccountLoginShow() {
        logAnalyticsEvent(R.string.analytics_account_login_show)
    }

    fun logAccountLogin() {
        logAnalyticsEvent(R.string.analytics_account_login)
    }

    fun logAccountForget() {
        logAnalyticsEvent(R.string.analytics_account_forget)
    }

    fun logAccountLogout() {
        logAnalyticsEvent(R.string.analytics_account_logout)
    }

    fun logAccountPhoneContact() {
        logAnalyticsEvent(R.string.analytics_account_phone_contact)
    }

    fun logAccountCardAdd() {
        logAnalyticsEvent(R.string.analytics_account_card_add)
    }

    fun logAccountCardRemove() {
        logAnalyticsEvent(R.string.analytics_account_card_remove)
    }

    fun logAccountCardAddSuccess() {
        logAnalyticsEvent(R.string.analytics_account_card_add_success)
    }

    fun logLibraryDownloadResume() {
        logAnalyticsEvent(R.string.analytics_library_download_resume)
    }

    fun logLibraryDownloadPause() {
        logAnalyticsEvent(R.string.analytics_library_download_pause)
    }

    fun logLibraryProductFinish(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_finish, productId)
    }

    fun logLibraryProductUnfinish(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_unfinish, productId)
    }

    fun logLibraryProductArchive(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_archive, productId)
    }

    fun logLibraryProductRemove(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_remove, productId)
    }

    fun logLibraryProductRestore(productId: String) {
        logProductIdEvent(R.string.analytics_library_product_restore, productId)
    }

    /**
     * isLongPress tells how the product menu was opened.
     */
    fun logLibraryProductMenu(productId: String, isLongPress: Boolean) {
        logAnalyticsEvent(
            R.string.analytics_library_product_menu,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
                putBooleanFlag(getText(R.string.analytics_library_product_menu_arg_long_press), isLongPress)
            }
        )
    }

    /**
     * Subscription status goes in first here; keys in a Bundle have no order.
     */
    fun logLibraryProductLaunch(productId: String, isPartialPrime: Boolean) {
        logAnalyticsEvent(R.string.analytics_library_product_launch,
            Bundle().apply {
                putSubscriptionStatus(isPartialPrime, context)
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
            }
        )
    }

    /**
     * The bookmark count is an int under its own key.
     */
    fun logLibraryProductMarks(bookmarksNumber: Int, productId: String) {
        logAnalyticsEvent(R.string.analytics_library_product_marks,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
                putIntValue(getText(R.string.analytics_library_product_marks_arg_bookmark_number), bookmarksNumber)
            }
        )
    }

    fun logLibraryProductQuotes(quotesNumber: Int, productId: String) {
        logAnalyticsEvent(R.string.analytics_library_product_quotes,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
                putIntValue(getText(R.string.analytics_library_product_quotes_arg_quotes_number), quotesNumber)
            }
        )
    }

    /**
     * positionInOrder is sent as an int under the which-in-order key.
     */
    fun logContinueProduct(productId: String, positionInOrder: Int) {
        logAnalyticsEvent(R.string.analytics_continue_product,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
                putIntValue(getText(R.string.analytics_arg_which_in_order), positionInOrder)
            }
        )
    }

    fun logLibraryListProduct() {
        logAnalyticsEvent(R.string.analytics_library_list_product)
    }

    fun logLibraryListProductRemove() {
        logAnalyticsEvent(R.string.analytics_library_list_product_remove)
    }

    fun logLibraryListRemove(listName: String) {
        logAnalyticsEvent(
            R.string.analytics_library_list_remove,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_library_list_param_list_name), listName)
            }
        )
    }

    fun logLibraryListRemoveYes() {
        logAnalyticsEvent(R.string.analytics_library_list_remove_yes)
    }

    fun logLibraryListRemoveNo() {
        logAnalyticsEvent(R.string.analytics_library_list_remove_no)
    }

    /**
     * Click and show send the same Bundle under different events.
     */
    fun logSubscriptionsEncourageBannerClick(productId: String?, mediaFormat: MediaFormat, isHalfTime: Boolean) {
        val bundle = buildSubscriptionBannerBundle(productId, mediaFormat, isHalfTime)
        logAnalyticsEvent(R.string.analytics_subscriptions_encourage_banner_click, bundle)
    }

    fun logSubscriptionsEncourageBannerShow(productId: String?, mediaFormat: MediaFormat, isHalfTime: Boolean) {
        val bundle = buildSubscriptionBannerBundle(productId, mediaFormat, isHalfTime)
        logAnalyticsEvent(R.string.analytics_subscriptions_encourage_banner_show, bundle)
    }

    private fun buildSubscriptionBannerBundle(productId: String?, mediaFormat: MediaFormat, isHalfTime: Boolean) =
        Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            putStringValue(getText(R.string.analytics_product_param_format), formatName(mediaFormat))
            // isHalfTime picks the literal display moment "half", otherwise "end".
            putStringValue(getText(R.string.analytics_subscriptions_arg_banner_display_moment), if (isHalfTime) "half" else "end")
        }

    /**
     * Product id plus subscription status, under the library download event.
     */
    fun logLibraryProductDownload(productId: String?, isPartialPrime: Boolean) {
        logAnalyticsEvent(R.string.analytics_library_product_download,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_arg_product_id), productId)
                putSubscriptionStatus(isPartialPrime, context)
            }
        )
    }

    fun logProductFree(productId: String?) {
        logAnalyticsEvent(
            R.string.analytics_product_free,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            }
        )
    }

    fun logProductDownload(productId: String, isPartialPrime: Boolean) {
        logAnalyticsEvent(R.string.analytics_product_download,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
                putSubscriptionStatus(isPartialPrime, context)
            }
        )
    }

    fun logProductRemove(productId: String, isPartialPrime: Boolean) {
        logAnalyticsEvent(R.string.analytics_product_remove, Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putSubscriptionStatus(isPartialPrime, context)
        })
    }

    fun logProductRead(productId: String?) {
        logAnalyticsEvent(
            R.string.analytics_product_read,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            }
        )
    }

    fun logProductList() {
        logAnalyticsEvent(R.string.analytics_product_list)
    }

    /**
     * isOwnBook is sent as the is-owned flag.
     */
    fun logProductListAdd(productId: String?, isOwnBook: Boolean) {
        logAnalyticsEvent(R.string.analytics_product_list_add, Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productId)
            putBooleanValue(getText(R.string.analytics_product_param_is_owned), isOwnBook)
        })
    }

    fun logProductListCreate() {
        logAnalyticsEvent((R.string.analytics_product_list_create))
    }

    /**
     * The score is passed as a nullable Float under the rating key.
     */
    fun logProductReviews(productId: String?, mediaFormat: MediaFormat?, score: Float?) {
        logAnalyticsEvent(
            R.string.analytics_product_reviews,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
                putStringValue(getText(R.string.analytics_product_param_type), formatName(mediaFormat))
                putFloatValue(getText(R.string.analytics_product_param_rating), score)
            }
        )
    }

    fun logProductCoverClick(productId: String?, mediaFormat: MediaFormat?) {
        logAnalyticsEvent(
            R.string.analytics_product_cover_click,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
                putStringValue(getText(R.string.analytics_product_param_type), formatName(mediaFormat))
            }
        )
    }

    fun logProductLongDescription(productId: String?, mediaFormat: MediaFormat?, score: Float?) {
        logAnalyticsEvent(
            R.string.analytics_product_long_description,
            Bundle().apply {
                putStringValue(getText(R.string.analytics_product_param_product_id), productId)
                putStringValue(getText(R.string.analytics_product_param_type), formatName(mediaFormat))
                putFloatValue(getText(R.string.analytics_product_param_rating), score)
            }
        )
    }

    /**
     * Product id and first format name only.
     */
    fun logProductActivationSuccess(product: ProductModel) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_arg_product_id), product.productId)
            putStringValue(getText(R.string.analytics_product_param_format), formatName(product.firstFormat))
        }
        logAnalyticsEvent(R.string.analytics_subscriptions_product_activation_success, bundle)
    }

    fun logReviewInvitationAddReview(
        productId: String?,
        reviewFormat: MediaFormat,
        rating: Int?,
        characters: Int?,
        isPdfProduct: Boolean
    ) {
        // isPdfProduct picks the PDF event; both add the rating as a Float and the character count
        // to the product-format base.
        logAnalyticsEvent(
            if (isPdfProduct) R.string.analytics_pdf_product_review_invitation_add_review else R.string.analytics_popup_rate_book_invitation_add_review,
            buildProductFormatBundle(productId, reviewFormat).apply {
                putFloatValue(getText(R.string.analytics_product_param_rating), rating?.toFloat())
                putIntValue(getText(R.string.analytics_product_param_characters), characters)
            }
        )
    }

    /**
     * The decision flag goes under the review-decision key.
     */
    fun logRateBookInvitation(productId: String?, reviewFormat: MediaFormat, decision: Boolean) {
        logAnalyticsEvent(
            R.string.analytics_popup_rate_book_invitation,
            buildProductFormatBundle(productId, reviewFormat).apply {
                putBooleanValue(getText(R.string.analytics_product_param_review_decision), decision)
            }
        )
    }

    fun logBranchSubscriptionIfNecessary(currentUserSubscriptions: List<Int>) {
        // branchLogger decides which subscription ids need reporting; it calls back with one Int
        // at a time, and each callback sends a Firebase user-subscription event.
        branchLogger.sendSubscriptionEventsIfNecessary(currentUserSubscriptions) { sIds -> logUserSubscription(sIds) }
    }

    /**
     * Also public, so callers can log a single subscription id directly.
     */
    fun logUserSubscription(sId: Int) {
        val bundle = Bundle().apply {
            putIntValue(getText(R.string.analytics_arg_definition_id), sId)
        }
        logAnalyticsEvent(R.string.analytics_user_subscription, bundle)
    }


    // region Calls of the screens built against com.velvaren.norlenex.analytics.AnalyticsHelper.
    // Each reuses the event above that records the same action; actions without one get a plain
    // Firebase event named after the action.

    private var bookmarkProductId: String? = null

    /**
     * Overload for MediaFormatAnalytics; anything other than AUDIOBOOK or EBOOK, null included,
     * maps to null.
     */
    private fun formatName(format: MediaFormatAnalytics?): String? =
        when (format) {
            MediaFormatAnalytics.AUDIOBOOK -> "audiobook"
            MediaFormatAnalytics.EBOOK -> "ebook"
            else -> null
        }

    /**
     * Converts to MediaFormat so the older helpers can be reused; unmatched or null values give
     * null.
     */
    private fun toMediaFormat(format: MediaFormatAnalytics?): MediaFormat? =
        when (format) {
            MediaFormatAnalytics.AUDIOBOOK -> MediaFormat.AUDIOBOOK
            MediaFormatAnalytics.EBOOK -> MediaFormat.EBOOK
            else -> null
        }

    /**
     * Same fields as the MediaFormat overload, but the subscription flag comes from the caller
     * instead of UserSessionHolder.
     */
    private fun logProductLaunch(sourceRes: Int, productId: String?, format: MediaFormatAnalytics?, isSubscriptionUser: Boolean) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_format), formatName(format))
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            putBooleanValue(getText(R.string.analytics_subscriptions_arg_is_subscription_user), isSubscriptionUser)
            putStringValue(getText(R.string.analytics_product_launch_param_from_where), resolveText(sourceRes))
        }
        logAnalyticsEvent(R.string.analytics_product_launch_name, bundle)
    }

    /**
     * Each value goes through toString, so true becomes "true" and 5 becomes "5"; null values
     * reach putStringValue as null.
     */
    private fun logActionEvent(eventName: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putStringValue(key, value?.toString()) }
        logNamedEvent(eventName, bundle)
    }

    /**
     * Values are joined with ", ", so ["a", "b"] becomes "a, b", and an empty list sets an empty
     * string rather than clearing the property.
     */
    fun setParameter(name: String, values: List<String>) = firebaseLogger.setUserProperty(name, values.joinToString())

    /**
     * Passes null as the property value, unlike setParameter with an empty list.
     */
    fun clearParameter(name: String) = firebaseLogger.setUserProperty(name, null)

    /**
     * Stored under the literal user_id property.
     */
    fun trackUserId(userId: String?) = firebaseLogger.setUserProperty(USER_ID_PROPERTY, userId)

    fun logBookOpened(sourceRes: Int, book: BookModelAnalytics, isSubscriptionUser: Boolean) {
        // Free samples are not reported.
        if (!book.isFreeSample) {
            logProductLaunch(sourceRes, book.productId, book.format, isSubscriptionUser)
        }
    }

    /**
     * Alias of logBookOpened with the same free-sample filter.
     */
    fun trackBookOpened(source: Int, format: BookModelAnalytics, isSubVelvaren: Boolean) = logBookOpened(source, format, isSubVelvaren)

    fun trackOpenBook(sourceRes: Int, book: BookModelAnalytics, isSubscriptionUser: Boolean) = logBookOpened(sourceRes, book, isSubscriptionUser)

    /**
     * Bookmark openings are not filtered for free samples, unlike logBookOpened.
     */
    fun logBookmarkOpen(sourceRes: Int, product: ProductModelAnalytics, isSubscriptionUser: Boolean) =
        logProductLaunch(sourceRes, product.productId, product.format, isSubscriptionUser)

    /**
     * Kept until the next call, so later removals keep using this id until it changes.
     */
    fun setProductId(productId: String?) {
        bookmarkProductId = productId
    }

    /**
     * Sent with the product id given to setProductId.
     */
    fun logBookmarkRemoved(format: MediaFormatAnalytics) {
        // UNKNOWN returns without logging; a removal before any setProductId sends a null product
        // id.
        val eventNameRes = when (format) {
            MediaFormatAnalytics.EBOOK -> R.string.analytics_library_mark_book_remove
            MediaFormatAnalytics.AUDIOBOOK -> R.string.analytics_library_mark_audio_remove
            MediaFormatAnalytics.UNKNOWN -> return
        }
        logProductIdEvent(eventNameRes, bookmarkProductId)
    }

    /**
     * Car mode calls map one to one onto the older car mode events.
     */
    fun logCarModeOpened(productId: String?) = logCarModeOn(productId)
    fun logCarModePlayClicked() = logCarModePlay()
    fun logCarModePauseClicked() = logCarModePause()
    fun logCarModeSkipBackwardClicked() = logCarModeSkip30Back()
    fun logCarModeSkipForwardClicked() = logCarModeSkip30()

    /**
     * Next and previous chapter map to the skip events, rewind and forward to the 30-second skip
     * events.
     */
    fun logNextChapterClicked() = logPlayerSkip()
    fun logPreviousChapterClicked() = logPlayerSkipBack()
    fun logRewindClicked() = logPlayerSkip30Back()
    fun logSkipForwardClicked() = logPlayerSkip30()
    fun logSeekStopped() = logPlayerSeek()
    fun trackPlaybackSpeed(speed: Double) = logPlayerSpeed(speed)
    /**
     * Mini player calls map one to one onto the older mini player events.
     */
    fun trackMiniPlayerPlayerOpened(productId: String) = logMiniPlayerFullPlayer(productId)
    fun trackMiniPlayerDismissed() = logMiniPlayerDismiss()
    fun trackMiniPlayerPlayClicked(productId: String) = logMiniPlayerPlay(productId)
    fun trackMiniPlayerPauseClicked(productId: String) = logMiniPlayerPause(productId)
    fun trackMiniPlayerReadButtonClicked(productId: String) = logMiniPlayerRead(productId)
    fun trackMiniPlayerRewindClicked(productId: String) = logMiniPlayerSkipBack(productId)

    /**
     * Stopping the sleep timer logs the sleep-delete event.
     */
    fun logStopSnoozeClicked() = logPlayerSleepDelete()
    fun trackSnoozeEndOfChapter() = logPlayerSleepCurrentChapter()
    fun trackSnoozeEndOfNextChapter() = logPlayerSleepNextChapter()

    fun trackSnoozeEndOfBook() {
        val bundle = Bundle()
        // End of book uses a literal mode value, unlike the current and next chapter modes that
        // resolve resources.
        bundle.putString(getText(R.string.analytics_player_sleep_param_mode), SLEEP_MODE_END_OF_BOOK)
        logAnalyticsEvent(R.string.analytics_player_sleep_set, bundle)
    }

    fun trackSnoozeStart(duration: String) {
        val bundle = Bundle()
        // duration is written as a String under the time key, whereas logPlayerSleepSet writes a
        // Long under the same key.
        bundle.putString(getText(R.string.analytics_player_param_time), duration)
        logAnalyticsEvent(R.string.analytics_player_sleep_set, bundle)
    }

    /**
     * Parameters arrive backward first and are swapped so forward reaches the forward key;
     * trackSkipButtonsConfiguration takes them forward first.
     */
    fun trackSkipButtonsChanged(skipBackward: Int, skipForward: Int) = logSkipValuesChanged(skipForward, skipBackward)
    fun trackSkipButtonsConfiguration(forward: Int, backward: Int) = logSkipValuesChanged(forward, backward)
    fun trackSkipSilenceChanged(isEnabled: Boolean, isSubscriptionUser: Boolean) = logSkipSilence(isEnabled, isSubscriptionUser)
    fun trackVolumeGainChanged(isEnabled: Boolean, isSubscriptionUser: Boolean) = logSettingsGain(isEnabled, isSubscriptionUser)

    /**
     * Same event and keys as logListenEvent, with the definition ids and timestamp supplied by the
     * caller.
     */
    fun trackAudiobookListeningTime(durationSeconds: Long, productId: String, subscriptionDefinitionIds: String?, timestamp: Long, isFreeSample: Boolean) {
        val dataBundle = Bundle().apply {
            putLongValue(getText(R.string.analytics_player_param_time), durationSeconds)
            putStringValue(getText(R.string.analytics_arg_product_id), productId)
            // ifEmpty turns "" into null, and the elvis then gives the none-value text, so both
            // null and empty ids become that text.
            putStringValue(getText(R.string.analytics_player_param_subscription_definition_id), subscriptionDefinitionIds?.ifEmpty { null } ?: resolveText(R.string.analytics_player_subscription_definition_id_none_value))
            putLongValue(getText(R.string.analytics_player_param_timestamp), timestamp)
        }
        logAnalyticsEvent(if (isFreeSample) R.string.analytics_player_listen_free else R.string.analytics_player_listen_fullbook, dataBundle)
    }

    /**
     * Device limit calls map onto the older subscription device events.
     */
    fun logDevicesLimitShown(deviceLimit: Int?) = logChooseDevicesToDelete(deviceLimit)
    fun logDevicesRemoved(deviceLimit: Int?, removedDevices: Int?) = logDevicesDeleting(deviceLimit, removedDevices)
    fun trackDevicesLimitInfoShown() = logDeviceLimitExceeded()

    /**
     * Member-get-member calls map one to one onto the older voucher events.
     */
    fun logMemberGetMemberRules() = logMemberGetRules()
    fun logMemberGetMemberCopyCode() = logMemberVoucherCopy()
    fun logMemberGetMemberInviteFriends() = logMemberVoucherShare()
    fun logMemberGetMemberGenerateCode(definitionIds: String?) = logMemberGetVoucherGenerate(definitionIds)
    fun trackMgmModuleDisplayed() = logMgmBannerShow()

    /**
     * Both recent-book calls log the same continue-product event.
     */
    fun logRecentBookOpened(productId: String, position: Int) = logContinueProduct(productId, position)
    fun trackRecentlyReadBookClick(productId: String, position: Int) = logContinueProduct(productId, position)

    /**
     * Literal Firebase event name; the subscription type goes by enum name, null when absent.
     */
    fun logSubscriptionCancelled(subscriptionType: SubscriptionType?) =
        logActionEvent("subscription_cancelled", getText(R.string.analytics_subscriptions_arg_type) to subscriptionType?.name)

    /**
     * The subscription name goes under a literal key.
     */
    fun trackSubscriptionPurchaseSuccess(subscriptionName: String) =
        logActionEvent("subscription_purchase_success", SUBSCRIPTION_NAME_PARAM to subscriptionName)

    fun trackUpsellButtonClick() = logPremiumUpsell()

    fun onProductOpened(productId: String) = logProductRead(productId)

    /**
     * Always logged as ebook_product_banner whatever the format, with clicked written as a
     * Boolean.
     */
    fun trackProduct(productData: ProductModelAnalytics, clicked: Boolean) {
        val bundle = Bundle().apply {
            putStringValue(getText(R.string.analytics_product_param_product_id), productData.productId)
            putStringValue(getText(R.string.analytics_product_param_type), formatName(productData.format))
            putBooleanValue(CLICKED_PARAM, clicked)
        }
        logNamedEvent(PRODUCT_BANNER_EVENT, bundle)
    }

    /**
     * Removal is reported as the library product remove event.
     */
    fun trackProductRemoval(productId: String) = logLibraryProductRemove(productId)

    /**
     * Rating is truncated with toInt, so 4.7 is sent as 4 to both Firebase and Hadoop;
     * toMediaFormat turns an unknown format into null.
     */
    fun trackAddReview(product: ProductModelAnalytics, reviewText: String?, rating: Float) {
        logProductReviewAdd(product.productId, toMediaFormat(product.format), rating.toInt(), reviewText)
        hadoopAnalytics.sendEvent(HadoopEvent(product.productId, EventType.AddReview(rating.toInt())))
    }

    /**
     * eventName is used as the literal Firebase name; optionName goes under the medium key.
     */
    fun sendShareEvent(eventName: String, optionName: String) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_param_medium), optionName)
        logNamedEvent(eventName, bundle)
    }

    /**
     * Several calls share one event: trackRemoveQuoteClicked and trackQuoteRemoved both log
     * quote-remove, so the data cannot tell them apart.
     */
    fun shareQuoteScreenShareClick() = logLibraryQuoteSaveShare()
    fun shareQuoteScreenStyleClick() = logLibraryQuoteSaveStyle()
    fun shareQuoteScreenCancelClick() = logActionEvent("share_quote_screen_cancel")
    fun trackAddNoteClicked() = logLibraryQuoteNote()
    fun trackSaveQuoteNoteClicked() = logLibraryQuoteNoteAdd()
    fun trackShareQuoteClicked() = logLibraryQuoteShare()
    fun trackRemoveQuoteClicked() = logLibraryQuoteRemove()
    fun trackQuoteRemoved() = logLibraryQuoteRemove()
    /**
     * Copy has no older event and goes out as a literal Firebase event with no parameters.
     */
    fun trackCopyQuoteClicked() = logActionEvent("quote_copy")
    fun trackGoToFragmentClicked() = logLibraryQuoteOpen()
    fun trackQuoteOpenedFromOutside(productId: String) = logLibraryQuoteShow(productId)
    fun trackBookmarkFragmentOpened() = logReadBookmarks()

    /**
     * List calls map onto the older library list events; wish-list removal and list deletion both
     * log the remove-yes event.
     */
    fun trackNewUsersListClicked() = logProductListCreate()
    fun trackNewListCreated(listName: String?) = logLibraryListNew(listName)
    fun trackListOpened(listName: String) = logLibraryList(listName)
    fun trackWishListClicked(listName: String) = logLibraryList(listName)
    fun trackWishListRemoved() = logLibraryListRemoveYes()
    fun trackDeleteListClicked() = logLibraryListRemoveYes()
    fun trackCoverClicked() = logLibraryListProduct()
    fun trackRemoveProductClicked() = logLibraryListProductRemove()
    /**
     * Tapped and viewed have no older events and go out as literal Firebase events.
     */
    fun trackRemoveProductTapped() = logActionEvent("user_list_remove_product_tapped")
    fun trackUserListsViewed() = logActionEvent("user_lists_viewed")

    /**
     * isNew is sent as "true" or "false" through logActionEvent.
     */
    fun trackAddProductToList(listName: String?, isNew: Boolean) = logActionEvent(
        "add_product_to_list",
        getText(R.string.analytics_library_list_param_list_name) to listName,
        IS_NEW_LIST_PARAM to isNew,
    )

    /**
     * Home tab calls map one to one onto the older home tab events.
     */
    fun trackAllTab() = logHomeTabAll()
    fun trackEbooksTab() = logHomeTabEbooks()
    fun trackAudiobooksTab() = logHomeTabAudiobooks()
    fun trackPodcastsTab() = logHomeTabPodcasts()
    fun trackMagazinesTab() = logHomeTabMagazines()
    fun trackB2bTab(variantName: String?) = logHomeTabB2b(variantName)

    /**
     * MenuTab.valueOf needs a MenuTab constant with the same name as the MenuTabAnalytics value
     * and throws IllegalArgumentException otherwise; matched tabs outside the four logged ones
     * send nothing.
     */
    fun trackBottomBarTab(tab: MenuTabAnalytics) = logMenuTabClicked(MenuTab.valueOf(tab.name))
    fun trackTabSelected(tab: MenuTabAnalytics) = logMenuTabClicked(MenuTab.valueOf(tab.name))
    /**
     * Literal event with no parameters.
     */
    fun trackPageOpened() = logActionEvent("page_opened")

    /**
     * The home tab value is the resolved tab title text; product id and source reuse the product
     * keys.
     */
    fun trackModuleProductImpression(tab: HomeTabAnalytics, title: String?, productId: String, source: String?) = logActionEvent(
        "module_product_impression",
        HOME_TAB_PARAM to resolveText(tab.tabTitleId),
        MODULE_TITLE_PARAM to title,
        getText(R.string.analytics_arg_product_id) to productId,
        getText(R.string.analytics_product_param_source) to source,
    )

    fun trackBookClicked() = logCatProductClicked()
    fun trackSearchClick() = logSearchFieldClicked()
    /**
     * Long ids are narrowed with toInt, which keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    fun trackCategoryClick(categoryName: String, categoryIds: List<Long>) = logCategoriesClicked(categoryName, categoryIds.map { it.toInt() })
    fun trackFavouriteCategoryClick(categoryName: String, categoryIds: List<Long>, position: Int) =
        logCategoriesFavouriteClicked(categoryName, categoryIds.map { it.toInt() }, position)

    /**
     * A non-empty duration set alone is enough to log and turns the subscription flag on; formats
     * without a MediaFormat counterpart are dropped by mapNotNull.
     */
    private fun logAnalyticsFilters(eventNameRes: Int, formats: Set<MediaFormatAnalytics>?, isSubscription: Boolean, durations: Set<TimeSpanAnalytics>?) {
        logFormatFilters(eventNameRes, formats?.mapNotNull { toMediaFormat(it) }?.toSet(), isSubscription || !durations.isNullOrEmpty())
    }

    /**
     * Global search filters use the global-search filter event.
     */
    fun trackFilters(formats: Set<MediaFormatAnalytics>?, onlyWithSubscriptionsFilter: Boolean, availabilityFilter: Set<TimeSpanAnalytics>?) =
        logAnalyticsFilters(R.string.analytics_global_search_filter, formats, onlyWithSubscriptionsFilter, availabilityFilter)

    /**
     * Category filters use the category filter-clicked event.
     */
    fun trackFiltersApplied(formats: Set<MediaFormatAnalytics>, isSubscription: Boolean, durations: Set<TimeSpanAnalytics>?) =
        logAnalyticsFilters(R.string.analytics_cat_filter_clicked, formats, isSubscription, durations)

    /**
     * Always reports the category view with the subscription filter off.
     */
    fun trackFiltersCleared() = logCatDeactivateFiltersCategory(false)

    /**
     * Matches by enum name, so a SortByAnalytics constant named DATE_DESC maps to
     * SortBy.DATE_DESC; no match gives null, which logSortSelection ignores.
     */
    private fun toSortBy(sortBy: SortByAnalytics): SortBy? = SortBy.values().firstOrNull { it.name == sortBy.name }

    fun trackSort(sortBy: SortByAnalytics) = logGlobalSearchSort(toSortBy(sortBy))
    /**
     * Calls logSortSelection directly because logCatSortClicked takes a non-null SortBy.
     */
    fun trackSortChanged(sortBy: SortByAnalytics) = logSortSelection(R.string.analytics_cat_sort_clicked, toSortBy(sortBy))

    fun trackKidsModeState(isEnabled: Boolean) = logActionEvent("kids_mode_state", ENABLED_PARAM to isEnabled)
    fun trackKidsModeDialogShown() = logActionEvent("kids_mode_dialog_shown")
    fun trackKidsModeDialogAction() = logActionEvent("kids_mode_dialog_action")
    /**
     * The user id goes out as an event parameter under the user_id key, not as a user property.
     */
    fun trackKidsModeEnabled(userId: String?) = logActionEvent("kids_mode_enabled", USER_ID_PROPERTY to userId)

    /**
     * contentType can be any object and is sent as its toString text.
     */
    fun trackChaptersReloaded(isFreeSample: Boolean, contentType: Any?) =
        logActionEvent("chapters_reloaded", FREE_SAMPLE_PARAM to isFreeSample, CONTENT_TYPE_PARAM to contentType)
    fun trackChaptersUpdated(isFreeSample: Boolean) = logActionEvent("chapters_updated", FREE_SAMPLE_PARAM to isFreeSample)
    fun trackDownloadAllChaptersClicked(isFreeSample: Boolean) = logActionEvent("download_all_chapters", FREE_SAMPLE_PARAM to isFreeSample)
    fun trackDownloadAllChaptersConfirmed(isFreeSample: Boolean, contentType: Any?) =
        logActionEvent("download_all_chapters_yes", FREE_SAMPLE_PARAM to isFreeSample, CONTENT_TYPE_PARAM to contentType)
    fun trackDownloadAllChaptersCancelled() = logDownloadAllNo()
    fun trackRemoveAllChaptersDialogShown() = logDownloadDeleteAll()
    fun trackRemoveAllChaptersConfirmed() = logDownloadDeleteAllYes()
    fun trackRemoveAllChaptersCancelled() = logDownloadDeleteAllNo()
    fun trackRemoveChapterDialogShown() = logDownloadDeleteOne()
    fun trackRemoveChapterConfirmed() = logDownloadDeleteOneYes()
    fun trackRemoveChapterCancelled() = logDownloadDeleteOneNo()

    /**
     * trackLoginSuccess and trackSignUp go to Branch only; the neighbouring calls go to Firebase.
     */
    fun trackLoginScreenViewed() = logAccountLoginShow()
    fun trackLogin() = logAccountLogin()
    fun trackLoginSuccess() = logBranchLogin()
    fun trackLoginCancelled() = logActionEvent("login_cancelled")
    fun trackRegisterScreen() = logAccountRegisterShow()
    fun trackRegistration() = logAccountRegister()
    fun trackSignUp() = logBranchCompleteRegistration()
    fun trackSupportClicked() = logAccountPhoneContact()

    /**
     * Firebase's standard screen_view with screen_name, sent as strings.
     */
    fun trackScreen(screenName: String) = logActionEvent(FirebaseAnalytics.Event.SCREEN_VIEW, FirebaseAnalytics.Param.SCREEN_NAME to screenName)
    /**
     * Answers are joined with ", " before sending.
     */
    fun trackAnswers(screenName: String, answers: List<String>) =
        logActionEvent("onboarding_answers", FirebaseAnalytics.Param.SCREEN_NAME to screenName, ANSWERS_PARAM to answers.joinToString())
    fun trackCategoryCompleted(categoryTitle: String?) = logActionEvent("onboarding_category_completed", CATEGORY_PARAM to categoryTitle)
    /**
     * Any collection is joined with ", " using each element's toString.
     */
    fun trackCategorySelection(categoryTitle: String?, selected: Collection<*>) =
        logActionEvent("onboarding_category_selection", CATEGORY_PARAM to categoryTitle, ANSWERS_PARAM to selected.joinToString())
    fun trackCategorySkipped(categoryTitle: String) = logActionEvent("onboarding_category_skipped", CATEGORY_PARAM to categoryTitle)

    /**
     * Theme and splash id are sent as their toString texts.
     */
    fun trackCustomSplashShown(splashTheme: Any?, advertSplashId: Any?) =
        logActionEvent("custom_splash_shown", SPLASH_THEME_PARAM to splashTheme, SPLASH_ID_PARAM to advertSplashId)
    fun trackDeepLink(deepLinkSource: String) = logActionEvent("deep_link_opened", getText(R.string.analytics_product_param_source) to deepLinkSource)
    /**
     * A null staleness is passed on as null.
     */
    fun trackFlexibleUpdateDownloaded(updateStaleness: Int?) = logActionEvent("in_app_update_downloaded", STALENESS_PARAM to updateStaleness)
    fun trackForceUpdate(versionCode: Int) = logActionEvent("in_app_update_forced", VERSION_CODE_PARAM to versionCode)
    fun trackKindleLibraryScreenStarted() = logActionEvent("kindle_library_screen")
    fun trackRegainCredit(productId: String) = logActionEvent("regain_credit", getText(R.string.analytics_arg_product_id) to productId)

    /**
     * yearName goes under the literal year key of a fixed event.
     */
    fun trackYearSummaryOpened(yearName: String) = logActionEvent("year_summary_opened", YEAR_PARAM to yearName)
    fun trackYearSummaryShared(yearName: String, source: String?) {
        val bundle = Bundle()
        bundle.putStringValue(getText(R.string.analytics_product_param_source), source)
        // Unlike logYearSummaryShare, this adds the source; the name is the share resource
        // formatted with yearName.
        logNamedEvent(context.getString(R.string.analytics_year_summary_param_share, yearName), bundle)
    }
    // endregion

    companion object {
        /**
         * Literal keys and values for the region above, sent as is without resource lookup.
         */
        private const val USER_ID_PROPERTY = "user_id"
        private const val SLEEP_MODE_END_OF_BOOK = "end_of_book"
        private const val SUBSCRIPTION_NAME_PARAM = "subscription_name"
        private const val PRODUCT_BANNER_EVENT = "ebook_product_banner"
        private const val CLICKED_PARAM = "clicked"
        private const val IS_NEW_LIST_PARAM = "is_new_list"
        private const val HOME_TAB_PARAM = "home_tab"
        private const val MODULE_TITLE_PARAM = "module_title"
        private const val ENABLED_PARAM = "enabled"
        private const val FREE_SAMPLE_PARAM = "is_free_sample"
        private const val CONTENT_TYPE_PARAM = "content_type"
        private const val ANSWERS_PARAM = "answers"
        private const val CATEGORY_PARAM = "category"
        private const val SPLASH_THEME_PARAM = "splash_theme"
        private const val SPLASH_ID_PARAM = "splash_id"
        private const val STALENESS_PARAM = "update_staleness"
        private const val VERSION_CODE_PARAM = "version_code"
        private const val YEAR_PARAM = "year"
    }
}
