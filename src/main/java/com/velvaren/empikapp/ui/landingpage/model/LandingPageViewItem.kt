/*
 * Defines the kinds of row a landing page list is built from, as one sealed hierarchy so code can
 * branch on the item kind. The base class keeps a name, a description and five profit texts, and
 * its getters expose the name, the description, profit1 and profit2. Two data classes carry
 * subscription content and forward it to the base. The other three classes pass only nulls to the
 * base and keep their own private fields, which drive their equals, hashCode and toString.
 */
package com.velvaren.empikapp.ui.landingpage.model

import com.velvaren.remoteconfig.data.BulletExtra
import com.velvaren.subscription.domain.enums.SubscriptionVariantDomain

sealed class LandingPageViewItem(
    private val name: String?,
    private val description: String? = null,
    private val profit1: String? = null,
    private val profit2: String? = null,
    private val profit3: String? = null,
    private val profit4: String? = null,
    private val profit5: String? = null
) {
    /**
     * Passes nulls to the base, so getName, getDescription and the profit getters always return
     * null here; equality depends only on productTitle and productImage.
     */
    class LandingPageProductInSubscriptionViewItem : LandingPageViewItem(null, null, null, null, null, null, null) {
        private var productTitle: String? = null
        private var productImage: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandingPageProductInSubscriptionViewItem) return false
            return productTitle == other.productTitle && productImage == other.productImage
        }

        /**
         * Hashes productTitle and productImage, treating null as 0, consistent with equals.
         */
        override fun hashCode(): Int = (productTitle?.hashCode() ?: 0) * 31 + (productImage?.hashCode() ?: 0)

        override fun toString(): String =
            "LandingPageProductInSubscriptionViewItem(productTitle=$productTitle, productImage=$productImage)"
    }

    /**
     * These private fields have the same names as the base constructor values but are separate
     * from them, so the base getters still return the nulls passed in above.
     */
    class LandingPageSubscriptionProfitsViewItem : LandingPageViewItem(null, null, null, null, null, null, null) {
        private var name: String? = null
        private var profit1: String? = null
        private var profit2: String? = null
        private var profit3: String? = null
        private var profit4: String? = null
        private var profit5: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandingPageSubscriptionProfitsViewItem) return false
            return name == other.name &&
                profit1 == other.profit1 &&
                profit2 == other.profit2 &&
                profit3 == other.profit3 &&
                profit4 == other.profit4 &&
                profit5 == other.profit5
        }

        override fun hashCode(): Int {
            // A null name and null profits hash to 0.
            var result = name?.hashCode() ?: 0
            // Each step multiplies by 31 before adding the next hash, so field order matters and
            // Int overflow wraps; a name hashing to 1 with all profits null gives 31^5 = 28629151.
            result = result * 31 + (profit1?.hashCode() ?: 0)
            result = result * 31 + (profit2?.hashCode() ?: 0)
            result = result * 31 + (profit3?.hashCode() ?: 0)
            result = result * 31 + (profit4?.hashCode() ?: 0)
            result = result * 31 + (profit5?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "LandingPageSubscriptionProfitsViewItem(name=$name, profit1=$profit1, profit2=$profit2" +
                ", profit3=$profit3, profit4=$profit4, profit5=$profit5)"
    }

    /**
     * Data-class equality, hashCode and copy cover all twelve constructor values, the mutable
     * isSelected included; only name, description and profit1 to profit3 reach the base, where
     * profit4 and profit5 stay null.
     */
    data class LandingPageAvailableSubscriptionViewItem(
        val definitionId: Int?,
        private val name: String,
        private val description: String?,
        private val price: String?,
        private val profit1: String?,
        private val profit2: String?,
        private val profit3: String?,
        private val profit3Number: String?,
        private var isSelected: Boolean,
        private val purchaseUrl: String?,
        val bulletExtra: BulletExtra?,
        val icon: String?
    ) : LandingPageViewItem(
        name,
        description,
        profit1,
        profit2,
        profit3
    )

    /**
     * Built by the mapper with a non-null name, so getName never returns null for this item; the
     * variant is kept for the screen through variantDomain.
     */
    data class LandingPageUserSubscriptionViewItem(
        private val name: String,
        private val description: String?,
        private val profit1: String?,
        private val profit2: String?,
        private val profit3: String?,
        private val profit3Number: String?,
        private val subsccriptionVariantDomain: SubscriptionVariantDomain
    ) : LandingPageViewItem(
        name,
        description,
        profit1,
        profit2,
        profit3
    ) {
        val subscriptionName: String
            get() = name
        val variantDomain: SubscriptionVariantDomain
            get() = subsccriptionVariantDomain
    }

    /**
     * As with the other null-passing items, getDescription reads the base value and returns null,
     * not this class's own description.
     */
    class LandingPageHeaderItem : LandingPageViewItem(null, null, null, null, null, null, null) {
        private var header: String? = null
        private var description: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LandingPageHeaderItem) return false
            return header == other.header && description == other.description
        }

        /**
         * Hashes header and description, treating null as 0.
         */
        override fun hashCode(): Int = (header?.hashCode() ?: 0) * 31 + (description?.hashCode() ?: 0)

        override fun toString(): String = "LandingPageHeaderItem(header=$header, description=$description)"
    }

    /**
     * These read the base constructor values, so only the two data-class items return content; the
     * other three kinds always yield null.
     */
    fun getProfit1() = profit1
    fun getProfit2() = profit2
    fun getDescription() = description
    fun getName() = name
}
