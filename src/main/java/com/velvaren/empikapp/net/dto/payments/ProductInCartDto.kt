package com.velvaren.empikapp.net.dto.payments

import android.os.Parcelable
import com.velvaren.empikapp.model.payments.ProductInCartModel
import kotlinx.parcelize.Parcelize

/**
 * A product in the cart; the server fills in title and prices.
 */
@Parcelize
data class ProductInCartDto(
    val productId: String,
    val title: String? = null,
    val price: String? = null,
    val discountPrice: String? = null,
) : Parcelable {
    /**
     * Only the id is taken from the model; title and prices stay null for the server.
     */
    constructor(product: ProductInCartModel) : this(product.productId)
}
