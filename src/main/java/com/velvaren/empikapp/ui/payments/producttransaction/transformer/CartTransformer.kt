/*
 * Converts a cart response from the network into a CartModel by handing the DTO to the model's
 * constructor.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transformer

import com.velvaren.empikapp.model.payments.CartModel
import com.velvaren.empikapp.net.dto.payments.CartDto

object CartTransformer {
    fun transform(cartDto: CartDto): CartModel = CartModel(cartDto)
}
