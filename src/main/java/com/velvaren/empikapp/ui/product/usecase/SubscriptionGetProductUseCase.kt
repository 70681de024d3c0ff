/*
 * Wraps an order id in a request object and asks the subscription repository for that order's
 * status.
 */
package com.velvaren.empikapp.ui.product.usecase

import com.velvaren.empikapp.net.dto.payments.OrderStatusDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusRequestDto
import com.velvaren.empikapp.ui.product.repository.SubscriptionGetProductRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * Status of a product taken through a subscription order.
 */
class SubscriptionGetProductUseCase(
    private val subscriptionGetProductRepository: SubscriptionGetProductRepository,
) {
    /**
     * The id goes into the request as given, with no check.
     */
    fun getOrderStatus(orderId: String): Maybe<OrderStatusDto> =
        subscriptionGetProductRepository.getSubscriptionOrderStatus(OrderStatusRequestDto(orderId))
}
