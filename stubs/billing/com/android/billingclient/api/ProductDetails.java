// Stand-in for Google Play Billing's ProductDetails, not the library: details are built from the product the app asks for.
package com.android.billingclient.api;

import androidx.annotation.Nullable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.subscriptionOfferDetails = offers;
    }

    /** A subscription gets one base plan billed every four weeks ("p4w") and one billed yearly ("p1y"). */
    static ProductDetails forProduct(String productId, String productType) {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return new ProductDetails(productId, null);
        }
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(new SubscriptionOfferDetails(productId, "p4w", "P4W", 19_990_000L));
        offers.add(new SubscriptionOfferDetails(productId, "p1y", "P1Y", 199_990_000L));
        return new ProductDetails(productId, offers);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Gives the product id; the library gives the title set for the product in Play.
     */
    public String getTitle() {
        return productId;
    }

    /**
     * Always empty here; the library gives the product's description from Play.
     */
    public String getDescription() {
        return "";
    }

    @Nullable
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, String basePlanId, String billingPeriod, long priceMicros) {
            this.basePlanId = basePlanId;
            this.offerToken = "offer-" + productId + "-" + basePlanId;
            List<PricingPhase> phases = new ArrayList<>();
            phases.add(new PricingPhase(billingPeriod, priceMicros));
            this.pricingPhases = new PricingPhases(phases);
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;
        private final long priceAmountMicros;
        private final NumberFormat format = NumberFormat.getCurrencyInstance();

        PricingPhase(String billingPeriod, long priceAmountMicros) {
            this.billingPeriod = billingPeriod;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /**
         * Formats in the device locale's currency; the library gives Play's price string in the
         * product's own currency.
         */
        public String getFormattedPrice() {
            return format.format(priceAmountMicros / 1_000_000.0);
        }
    }
}
