/*
 * Registers the order status use case in a scope, combining the payments repository with the
 * subscription product repository, with one instance kept per scope.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.empikapp.ui.product.repository.SubscriptionGetProductRepository
import org.koin.dsl.ScopeDSL

internal fun ScopeDSL.orderStatusUseCaseDefinition() {
    scoped<OrderStatusUseCase> { OrderStatusUseCase(
            get<PaymentsRepository>(),
            get<SubscriptionGetProductRepository>()
    ) }
}
