package com.velvaren.empikapp.ui.payments.di

import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import com.velvaren.empikapp.ui.payments.producttransaction.repository.PaymentsRepository
import org.koin.dsl.module

/**
 * The repositories the checkout screens share: cart, validation, purchase, orders and saved cards.
 */
val paymentsModule = module {
    // Singles, so the checkout screens share one instance, with the service APIs resolved by type.
    single { PaymentsRepository(get(), get(), get()) }
    single { CardsRepository(get()) }
}
