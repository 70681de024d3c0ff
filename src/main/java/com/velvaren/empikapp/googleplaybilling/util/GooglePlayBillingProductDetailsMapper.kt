/*
 * Turns Play Billing ProductDetails into GooglePlaySubscriptionModel objects whose payment plans
 * are limited to the supplied supported plans. For each offer it picks the first paid pricing
 * phase with a four-week or yearly period, and keeps the offer only if its base plan id is
 * supported. An offer that throws while being parsed is logged and skipped, and the remaining
 * offers are still mapped.
 */
package com.velvaren.empikapp.googleplaybilling.util

import com.android.billingclient.api.ProductDetails
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.googleplaybilling.data.GooglePlaySubscriptionModel
import com.velvaren.empikapp.googleplaybilling.data.PaymentPlanPeriod
import com.velvaren.empikapp.googleplaybilling.data.SubscriptionPaymentPlan
import com.velvaren.remoteconfig.data.SupportedSubscriptionPlan

class GooglePlayBillingProductDetailsMapper {
    companion object {
        internal fun mapProductDetails(
            productDetailsList: List<ProductDetails>,
            acceptablePurchasePlansData: List<SupportedSubscriptionPlan>
        ) = productDetailsList.map { toSubscriptionModel(it, acceptablePurchasePlansData) }

        private fun toSubscriptionModel(
            productDetails: ProductDetails,
            acceptablePurchasePlansData: List<SupportedSubscriptionPlan>
        ) =
            GooglePlaySubscriptionModel(
                id = productDetails.productId,
                title = productDetails.title,
                description = productDetails.description,
                paymentPlans = buildPaymentPlans(productDetails, acceptablePurchasePlansData)
            ).apply {
                // Keeps the raw ProductDetails on the model; buildBillingFlowParams needs a
                // ProductDetails to start a purchase.
                productDetailsObject = productDetails
            }

        private fun buildPaymentPlans(
            productDetails: ProductDetails,
            acceptablePurchasePlansData: List<SupportedSubscriptionPlan>
        ): List<SubscriptionPaymentPlan> =
            mutableListOf<SubscriptionPaymentPlan>().apply {
                // A null offer list gives an empty plan list, and filterSubscriptions later drops
                // such models.
                productDetails.subscriptionOfferDetails?.forEach { plan ->
                    try {
                        // This runs before the supported-plan check, so an unsupported offer with
                        // no matching phase also throws and is logged.
                        val pricingPhase = plan.pricingPhases.pricingPhaseList.findPricingPhase()
                        // When several offers share a base plan id, each matching offer is added
                        // as its own plan.
                        val supportedPlan = acceptablePurchasePlansData.firstOrNull {
                            it.googlePlaySubscriptionPlanId == plan.basePlanId
                        }
                        if (supportedPlan != null) {
                            add(
                                SubscriptionPaymentPlan(
                                    planId = plan.basePlanId,
                                    offerToken = plan.offerToken,
                                    formattedPrice = pricingPhase.formattedPrice,
                                    billingPeriod = pricingPhase.billingPeriod
                                )
                            )
                        }
                    } catch (exp: Throwable) {
                        // Catching Throwable keeps one malformed offer from dropping the product's
                        // other plans.
                        logException(Exception(PLAY_BILLING_SUBSCRIPTION_PARSE_EXCEPTION + exp))
                    }
                }
            }

        /**
         * first throws when no phase matches, and the caller's catch handles that. Example: for
         * phases [P1W at 0 micros, P4W at 19990000 micros], the P4W phase is picked.
         */
        private fun MutableList<ProductDetails.PricingPhase>.findPricingPhase() = first { pricingPhase ->
            pricingPhase.priceAmountMicros > 0 &&
                    (pricingPhase.billingPeriod == FOUR_WEEKS_BILLING_PERIOD
                            || pricingPhase.billingPeriod == YEAR_BILLING_PERIOD)
        }

        /**
         * Any period string other than P4W or P1Y, such as P1M, becomes UNKNOWN.
         */
        fun toPaymentPlanPeriod(billingPeriodString: String): PaymentPlanPeriod =
            when (billingPeriodString) {
                FOUR_WEEKS_BILLING_PERIOD -> PaymentPlanPeriod.FOUR_WEEKS
                YEAR_BILLING_PERIOD -> PaymentPlanPeriod.YEAR
                else -> PaymentPlanPeriod.UNKNOWN
            }

        // ISO 8601 billing periods as reported by Google Play
        private const val FOUR_WEEKS_BILLING_PERIOD = "P4W"
        private const val YEAR_BILLING_PERIOD = "P1Y"

        private const val PLAY_BILLING_SUBSCRIPTION_PARSE_EXCEPTION = "PLAY BILLING SUBSCRIPTION PARSE EXCEPTION: "
    }
}
