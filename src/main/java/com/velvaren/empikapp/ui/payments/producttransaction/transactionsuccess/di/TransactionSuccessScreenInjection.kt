/*
 * Declares a Koin module that builds the presenter and use cases of the transaction success screen
 * inside that activity's scope, so each is created once per scope and shared by later lookups
 * within it.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.di

import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.ProductTransactionSuccessActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionsuccess.ProductTransactionSuccessPresenter
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.OrderStatusUseCase
import com.velvaren.empikapp.ui.product.usecase.ProductActivationInteractor
import org.koin.dsl.module

val transactionSuccessScreenModule = module {
    scope<ProductTransactionSuccessActivity> {
        // Each get() is resolved by type when the instance is first requested, and fails then if
        // no definition matches.
        scoped { OrderStatusUseCase(get(), get()) }
        scoped { CheckDownloadSettingsUseCase(get(), get()) }
        scoped { ProductActivationInteractor(get(), get(), get(), get(), get(), get(), get()) }
        scoped { ProductTransactionSuccessPresenter(get(), get(), get(), get(), get(), get()) }
    }
}
