/*
 * Looks up the status of a placed order from one of two repositories: product orders by the bare
 * order id, subscription orders through a request object that wraps the id. Both results are a
 * Maybe, which can complete without a value.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.usecase

import com.velvaren.empikapp.net.dto.payments.OrderStatusDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusRequestDto
import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import com.velvaren.empikapp.ui.product.repository.SubscriptionGetProductRepository
import io.reactivex.rxjava3.core.Maybe

/**
 * The status of an order the user placed: a product order or a subscription order.
 */
class OrderStatusUseCase(
    private val paymentsRepository: PaymentsRepository,
    private val subscriptionGetProductRepository: SubscriptionGetProductRepository,
) {
    fun getOrderStatus(orderId: String): Maybe<OrderStatusDto> = paymentsRepository.getOrderStatus(orderId)

    /**
     * The subscription repository takes an OrderStatusRequestDto rather than the bare id.
     */
    fun getSubscriptionOrderStatus(orderId: String): Maybe<OrderStatusDto> =
        subscriptionGetProductRepository.getSubscriptionOrderStatus(OrderStatusRequestDto(orderId))
}
