package com.velvaren.empikapp.model.account

import com.velvaren.empikapp.net.dto.account.OrderProductDto
import java.util.Calendar

/**
 * A product of a past order, with the order's date (milliseconds) and payment method.
 */
class OrderProductModel(dto: OrderProductDto, val creationDate: Long, val paymentMethodType: String?) {
    val productId: String = dto.productId
    val productName: String = dto.productName
    val picture: String? = dto.picture
    val price: String = dto.price
    /**
     * A missing author list becomes empty, so getAuthorsString then returns an empty string.
     */
    private val authors: List<String> = dto.authors.orEmpty()

    /**
     * Month of the order (Calendar.MONTH).
     */
    val month: Int = Calendar.getInstance().apply { timeInMillis = creationDate }.get(Calendar.MONTH)

    /**
     * Joins with a comma and a space, e.g. ["A", "B"] gives "A, B".
     */
    fun getAuthorsString(): String = authors.joinToString(", ")
}
