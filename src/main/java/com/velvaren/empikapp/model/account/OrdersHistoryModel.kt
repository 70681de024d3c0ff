package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.net.dto.account.OrdersHistoryDto

/**
 * The products of the user's past orders, newest order first as the server sends them.
 */
class OrdersHistoryModel(dto: OrdersHistoryDto?) {
    /**
     * A null answer or order list gives an empty list; all orders' products are flattened.
     */
    val purchasedProducts: List<OrderProductModel> =
        dto?.orders.orEmpty().flatMap { OrderHistoryModel(it).products }
}
