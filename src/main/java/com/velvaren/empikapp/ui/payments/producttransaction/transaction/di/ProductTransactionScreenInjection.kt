/*
 * Registers a Koin module that builds two use cases and the presenter once per
 * ProductTransactionActivity scope.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transaction.di

import com.velvaren.empikapp.ui.payments.producttransaction.transaction.ProductTransactionActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transaction.ProductTransactionPresenter
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.GetCartUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.ValidatePaymentUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val productTransactionScreenModule: Module = module {
    scope<ProductTransactionActivity> {
        scoped { GetCartUseCase(get()) }
        scoped { ValidatePaymentUseCase(get()) }
        // Each get() is resolved by its parameter type, so every argument type must be bound in
        // the Koin graph or creation fails at runtime.
        scoped { ProductTransactionPresenter(get(), get(), get(), get()) }
    }
}
