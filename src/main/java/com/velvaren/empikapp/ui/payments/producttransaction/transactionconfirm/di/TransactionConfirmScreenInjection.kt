/*
 * Declares a Koin module that, inside the confirm activity's scope, builds one purchase use case
 * and one presenter that receives that same scoped use case.
 */
package com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.di

import com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.ProductTransactionConfirmActivity
import com.velvaren.empikapp.ui.payments.producttransaction.transactionconfirm.ProductTransactionConfirmPresenter
import com.velvaren.empikapp.ui.payments.producttransaction.usecase.PurchaseUseCase
import org.koin.dsl.module

val productTransactionConfirmScreenModule = module {
    // Scoped instances live as long as each activity's scope, so every activity instance gets its
    // own pair.
    scope<ProductTransactionConfirmActivity>{
        scoped { PurchaseUseCase(
            paymentsRepository = get()
        ) }
        scoped {
            // get() for purchaseUseCase resolves the scoped definition above.
            ProductTransactionConfirmPresenter(
                rxAndroidTransformer = get(),
                purchaseUseCase = get(),
                analyticsHelper = get()
            )
        }
    }
}
