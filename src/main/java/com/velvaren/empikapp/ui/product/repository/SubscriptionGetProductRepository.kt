package com.velvaren.empikapp.ui.product.repository

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.payments.OrderStatusDto
import com.velvaren.empikapp.net.dto.payments.OrderStatusRequestDto
import io.reactivex.rxjava3.core.Maybe

/**
 * Asks whether a subscription order for a product has gone through.
 */
class SubscriptionGetProductRepository(private val velvarenServiceApi: VelvarenServiceApi) {

    /**
     * The API's Maybe is passed through unchanged, with no caching or retry.
     */
    fun getSubscriptionOrderStatus(request: OrderStatusRequestDto): Maybe<OrderStatusDto> =
        velvarenServiceApi.getSubscriptionOrderStatus(request)
}
