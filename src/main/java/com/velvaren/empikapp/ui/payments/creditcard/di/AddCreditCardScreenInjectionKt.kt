/*
 * Registers the add-credit-card screen's use cases and presenter with Koin in a scope tied to
 * AddCreditCardActivity.
 */
package com.velvaren.empikapp.ui.payments.creditcard.di

import com.velvaren.empikapp.ui.payments.creditcard.AddCreditCardActivity
import com.velvaren.empikapp.ui.payments.creditcard.AddCreditCardPresenter
import com.velvaren.empikapp.ui.payments.creditcard.usecase.GetAddCreditCardFormUrlUseCase
import com.velvaren.empikapp.ui.payments.creditcard.usecase.GetCreditCardStatusUseCase
import org.koin.dsl.module

val addCreditCardScreenModule = module {

    scope<AddCreditCardActivity> {

        scoped { GetAddCreditCardFormUrlUseCase(get()) }

        scoped { GetCreditCardStatusUseCase(get()) }

        // Its four arguments are resolved by type, so each needs a binding here or in another
        // loaded module.
        scoped { AddCreditCardPresenter(get(), get(), get(), get()) }
    }

}
