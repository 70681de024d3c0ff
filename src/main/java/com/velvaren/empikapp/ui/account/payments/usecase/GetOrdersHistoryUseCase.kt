/*
 * Exposes the account repository's orders history as a Maybe, wrapping each emitted DTO in an
 * OrdersHistoryModel with no filtering or caching.
 */
package com.velvaren.empikapp.ui.account.payments.usecase

import com.velvaren.empikapp.model.account.OrdersHistoryModel
import com.velvaren.empikapp.net.dto.account.OrdersHistoryDto
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import io.reactivex.rxjava3.core.Maybe

class GetOrdersHistoryUseCase(private val accountRepository: AccountRepository) {
    companion object {
        private fun toOrdersHistoryModel(ordersHistoryDto: OrdersHistoryDto?) =
            OrdersHistoryModel(ordersHistoryDto)
    }

    /**
     * The getter calls accountRepository.ordersHistory again on every access, and an empty Maybe
     * stays empty after map.
     */
    val ordersHistory: Maybe<OrdersHistoryModel>
        get() = accountRepository.ordersHistory.map(Companion::toOrdersHistoryModel)
}
