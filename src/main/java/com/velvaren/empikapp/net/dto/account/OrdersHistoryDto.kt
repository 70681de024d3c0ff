/*
 * Response listing past orders; the list itself may be null.
 */
package com.velvaren.empikapp.net.dto.account

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class OrdersHistoryDto(
    val orders: List<OrderHistoryDto>? = null,
) : DefaultDto()
