/*
 * Drives a dialog that lists the subscriptions able to cover a product and reacts when the user
 * picks one. showSubscriptionOptions filters the offered list, starts an async fetch of the user's
 * own subscriptions to build the header, and stores the availability state. A later pick logs
 * analytics, closes the dialog and may open a remote-configured page with an optional web token.
 * The stored availability decides which analytics event a pick sends, so showSubscriptionOptions
 * or setAvailability must run before a pick for the event to match.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.SubscriptionAvailability
import com.velvaren.empikapp.model.product.SubscriptionAvailabilityModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant
import com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscriptionListPanelPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getUserSubscriptionsDataUseCase: GetUserSubscriptionsDataUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val webAuthenticationTokenUseCase: WebAuthenticationTokenUseCase
) : Presenter<SubscriptionListPanelDialogView>(rxAndroidTransformer, compositeDisposable) {

    companion object {
        // Subscriptions with these definition ids or variants are never listed in the panel
        private val excludedDefinitionIds = listOf(8)

        private val excludedVariants = listOf(
            SubscriptionVariant.FREE,
            SubscriptionVariant.B2B,
            SubscriptionVariant.LIBRARY,
            SubscriptionVariant.UNKNOWN,
            SubscriptionVariant.BUNDLABLE
        )
    }

    /**
     * Stays null until set; null counts as any value other than NOT_AVAILABLE_OTHER_SUBSCRIPTION,
     * so a pick then logs the product-choose event.
     */
    private var availability: SubscriptionAvailability? = null

    fun onSubscriptionDefaultSelected(productId: String) {
        // The default pick passes definition id 0, fetches no token and opens no page; it only
        // logs and closes.
        handleSubscriptionAvailability(productId, subscriptionDefinitionId = 0)
        view?.closeDialog()
    }

    private fun sendCheckoutOtherSubscriptionEvent(id: String, subscriptionDefinitionId: Int) {
        // The event is logged only once the user's definition ids arrive, joined by joinToString's
        // default ", " separator, e.g. ids 3 and 5 become "3, 5".
        subscribe(getUserSubscriptionsDataUseCase.getUserSubscriptionsDefinitionIds(),
            { subscriptionsIds ->
                analyticsHelper.logOtherSubscriptionCheckout(
                    subscriptionDefinitionId,
                    id,
                    subscriptionsIds.joinToString()
                )
            }
        )
    }

    fun onSubscriptionClicked(productId: String, subscriptionDefinitionId: Int) {
        // Logged before the token request, so it is sent whether or not a token is obtained.
        analyticsHelper.logBranchSubscriptionStart(subscriptionDefinitionId)

        // A failed token request does not stop the flow; the page still opens, with a null token.
        subscribeSuccessAndError(
            webAuthenticationTokenUseCase.getToken(),
            { authToken -> proceedWithSubscription(productId, subscriptionDefinitionId, authToken) },
            { proceedWithSubscription(productId, subscriptionDefinitionId, null) }
        )
    }

    private fun proceedWithSubscription(
        id: String,
        subscriptionDefinitionId: Int,
        authToken: String?
    ) {
        // Analytics is logged first, then the dialog closes, then the page opens with the
        // remote-config URL.
        handleSubscriptionAvailability(id, subscriptionDefinitionId)
        view?.closeDialog()
        view?.openHomePage(remoteConfigProvider.getProductOtherSubscriptionsUrl(), authToken)
    }

    private fun handleSubscriptionAvailability(id: String, subscriptionDefinitionId: Int) {
        if (availability == SubscriptionAvailability.NOT_AVAILABLE_OTHER_SUBSCRIPTION) {
            sendCheckoutOtherSubscriptionEvent(id, subscriptionDefinitionId)
        } else {
            analyticsHelper.logSubscriptionProductChoose(id, subscriptionDefinitionId)
        }
    }

    /**
     * The fetch starts only if a view is attached when this is called.
     */
    private fun showUserSubscriptions() =
        view?.let { subscriptionListPanelDialogView ->
            subscribeSuccessAndError(
                getUserSubscriptionsDataUseCase.getUserSubscriptions(),
                { userSubscription ->
                    val hasOngoingPremium = userSubscription
                        .any { it.isOngoingSubscription() && it.isPremiumSubscription() }
                    // Worked case: ongoing paid premium, ongoing free premium and one other give
                    // both flags true, so the free one is dropped and two names remain.
                    val hasOngoingPremiumFree = userSubscription
                        .any { it.isOngoingSubscription() && it.isPremiumFreeSubscription() }

                    // A free premium subscription is hidden when a paid premium one is also ongoing
                    val ongoingSubList =
                        userSubscription.filter { it.isOngoingSubscription() }.let { subList ->
                            if (hasOngoingPremium && hasOngoingPremiumFree) {
                                // Filtering happens before mapNotNull, so subscriptions without a
                                // displayedName are also left out of the counts below.
                                subList.filter { !it.isPremiumFreeSubscription() }
                            } else {
                                subList
                            }
                        }
                            .mapNotNull { it.displayedName }

                    // Two or more names give the multi header, exactly one the single header, none
                    // just the plain title style.
                    if (ongoingSubList.size > 1) {
                        subscriptionListPanelDialogView.showMultipleSubscriptionsHeader(
                            ongoingSubList
                        )
                    } else if (ongoingSubList.size == 1) {
                        subscriptionListPanelDialogView.showSingleSubscriptionHeader(
                            ongoingSubList.last()
                        )
                    } else {
                        subscriptionListPanelDialogView.applyTitleStyle()
                    }
                },
                {
                    // Reads the view at failure time, so nothing is shown if it has detached
                    // meanwhile.
                    view?.showError()
                }
            )
        }

    fun showSubscriptionOptions(
        subscriptionList: List<SubscriptionAvailabilityModel>,
        mediaFormat: String?,
        availability: String?
    ) {
        // The header request runs async, so the list and availability info below are usually shown
        // before it completes.
        showUserSubscriptions()

        view?.let {
            it.showSubscriptions(subscriptionList.filter { !isNotShownSubscription(it) })
            // A null string clears the stored availability; a non-null string must match a
            // SubscriptionAvailability constant name exactly, or valueOf throws
            // IllegalArgumentException.
            setAvailability(availability?.let { SubscriptionAvailability.valueOf(it) })
            val hasNoSubscription =
                getAvailability() == SubscriptionAvailability.USER_HAS_NO_ACTIVE_SUBSCRIPTION

            // Formats are matched against enum names; a null or unmatched format shows the error
            // state instead of availability info.
            if (mediaFormat == MediaFormat.AUDIOBOOK.name) {
                it.showAudiobookAvailabilityInfo(hasNoSubscription)
            } else if (mediaFormat == MediaFormat.EBOOK.name) {
                it.showEbookAvailabilityInfo(hasNoSubscription)
            } else {
                it.showError()
            }
        }
    }

    private fun isNotShownSubscription(subscription: SubscriptionAvailabilityModel): Boolean {
        // Either condition alone hides the subscription.
        return excludedDefinitionIds.contains(subscription.definitionId) ||
                excludedVariants.contains(subscription.subscriptionVariant)
    }

    fun setAvailability(availability: SubscriptionAvailability?) {
        this.availability = availability
    }

    fun getAvailability() = availability
}
