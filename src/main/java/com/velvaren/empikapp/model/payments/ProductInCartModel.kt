package com.velvaren.empikapp.model.payments

import com.velvaren.empikapp.net.dto.payments.ProductInCartDto

/**
 * A title in the cart with its price and, after a coupon, its lower price (as the server writes
 * them).
 */
class ProductInCartModel(productInCartDto: ProductInCartDto) {
    val productId: String = productInCartDto.productId
    val title: String? = productInCartDto.title
    val price: String? = productInCartDto.price
    val discountPrice: String? = productInCartDto.discountPrice

    fun hasDiscount(): Boolean {
        val discount = discountPrice?.toDoubleOrNull() ?: return false
        // False when either price is missing or not a number. For example, "19.99" and "14.99"
        // give true, and equal prices give false.
        return discount < (price?.toDoubleOrNull() ?: return false)
    }
}
