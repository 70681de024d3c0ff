/*
 * Response with an order's status string, which may be null, plus DefaultDto's fields.
 */
package com.velvaren.empikapp.net.dto.payments

import com.velvaren.empikapp.net.dto.common.DefaultDto

data class OrderStatusDto(
    val status: String? = null,
) : DefaultDto()
