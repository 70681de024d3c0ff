/*
 * Builds Branch initiate-purchase metadata: takes the discount price when the product has one,
 * else the regular price, and hands it with the id to AnalyticsHelper.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.model.product.ProductModel
import io.branch.referral.util.ContentMetadata

internal class BranchInitiatePurchaseMetadata(
    private val productModel: ProductModel?,
    private val helper: AnalyticsHelper
) : (ContentMetadata) -> ContentMetadata {
    override fun invoke(it: ContentMetadata): ContentMetadata {
        val price = productModel?.let {
            if (productModel.hasDiscountPrice()) it.discountPrice else it.price
        }
        // The price is rounded up to two decimals, so 12.341 gives 12.35; a null product or price
        // sends 0.0.
        return helper.putProductIdAndPrice(
            it, productModel?.productId, price?.toDouble()?.roundToScale(ANALYTICS_ROUND_SCALE) ?: 0.0
        )
    }
}
