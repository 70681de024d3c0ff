/*
 * Fetches a cart from the payments repository, with or without a coupon code, and turns the
 * returned DTO into a CartModel through CartTransformer. Both fetch paths use the same transform.
 * Callers then use isValid to check the result.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.usecase

import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.empikapp.net.dto.payments.CartDto
import com.velvaren.empikapp.net.dto.payments.ProductInCartDto
import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import com.velvaren.empikapp.ui.payments.producttransaction.transformer.CartTransformer
import io.reactivex.rxjava3.core.Maybe

class GetCartUseCase(private val paymentsRepository: PaymentsRepository) {

    fun getCart(productsInCart: List<ProductInCartDto>?): Maybe<CartModel> {
        // If the repository's Maybe completes empty, map never runs and the caller gets an empty
        // Maybe too.
        return paymentsRepository.getCart(productsInCart).map { cartDto -> toCartModel(cartDto) }
    }

    fun getCartWithCouponCode(productsInCart: List<ProductInCartDto>?, couponCode: String?): Maybe<CartModel> {
        return paymentsRepository.getCartWithCouponCode(productsInCart, couponCode).map { cartDto -> toCartModelWithCoupon(cartDto) }
    }

    private fun toCartModel(cartDto: CartDto): CartModel {
        return CartTransformer.transform(cartDto)
    }

    private fun toCartModelWithCoupon(cartDto: CartDto): CartModel {
        return CartTransformer.transform(cartDto)
    }

    /**
     * Only a null errors value counts as valid. Any non-null errors value, whatever it holds,
     * marks the cart invalid.
     */
    fun isValid(cartModel: CartModel): Boolean {
        return cartModel.errors == null
    }
}
