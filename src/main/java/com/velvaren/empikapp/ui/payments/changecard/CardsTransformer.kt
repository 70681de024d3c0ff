/*
 * Wraps a cards DTO in the app's CardsModel; the conversion itself happens in the CardsModel
 * constructor.
 */
package com.velvaren.empikapp.ui.payments.changecard

import com.velvaren.empikapp.model.account.CardsModel
import com.velvaren.empikapp.net.dto.account.CardsDto

object CardsTransformer {
    fun transform(cardsDto: CardsDto): CardsModel = CardsModel(cardsDto)
}
