/*
 * Hands each checkout call to one of three API clients: the BFF client for the cart and payment
 * validation, the standard client for the auth code and order status, and the long-timeout client
 * for the purchase. Every method returns the client's Maybe unchanged, except purchase.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.repository

import com.velvaren.empikapp.net.VelvarenBffServiceApi
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.VelvarenServiceApiLongTimeout
import com.velvaren.empikapp.net.dto.common.DefaultDto
import com.velvaren.empikapp.net.dto.payments.CartDto
import com.velvaren.empikapp.net.dto.payments.CartRequestDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusRequestDto
import com.velvaren.empikapp.net.dto.payments.ProductInCartDto
import com.velvaren.empikapp.net.dto.payments.PurchaseDto
import com.velvaren.empikapp.net.dto.payments.PurchaseRequestDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentDto
import com.velvaren.empikapp.net.dto.payments.ValidatePaymentRequestDto
import io.reactivex.rxjava3.core.Maybe

/**
 * The checkout calls: the cart (with a coupon), payment validation, the purchase and the order's
 * status.
 */
class PaymentsRepository(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val velvarenServiceApiLongTimeout: VelvarenServiceApiLongTimeout,
    private val velvarenBffServiceApi: VelvarenBffServiceApi,
) {
    /**
     * Builds the request without a coupon code; getCartWithCouponCode adds one, against the same
     * endpoint.
     */
    fun getCart(productsInCart: List<ProductInCartDto>?): Maybe<CartDto> =
        velvarenBffServiceApi.getCart(CartRequestDto(productsInCart))

    fun getCartWithCouponCode(productsInCart: List<ProductInCartDto>?, couponCode: String?): Maybe<CartDto> =
        velvarenBffServiceApi.getCart(CartRequestDto(productsInCart, couponCode))

    fun validatePayment(validatePaymentRequestDto: ValidatePaymentRequestDto): Maybe<ValidatePaymentDto> =
        velvarenBffServiceApi.validatePayment(validatePaymentRequestDto)

    fun generateAuthCode(): Maybe<DefaultDto> = velvarenServiceApi.generateAuthCode()

    fun purchase(purchaseRequestDto: PurchaseRequestDto): Maybe<PurchaseDto> =
        velvarenServiceApiLongTimeout.purchase(purchaseRequestDto).flatMap { dto -> dto?.let { Maybe.just(it) } ?: Maybe.empty() }

    fun getOrderStatus(orderId: String): Maybe<OrderStatusDto> =
        velvarenServiceApi.getOrderStatus(OrderStatusRequestDto(orderId))
}
