/*
 * Declares a Koin module that wires the change-card screen: within the ChangeCardActivity scope it
 * builds both card use cases from a resolved CardsRepository, then builds the presenter from them
 * and an Rx transformer.
 */
package com.velvaren.empikapp.ui.payments.changecard.di

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.payments.usecase.RemoveCreditCardUseCase
import com.velvaren.empikapp.ui.payments.changecard.ChangeCardActivity
import com.velvaren.empikapp.ui.payments.changecard.ChangeCardPresenter
import com.velvaren.empikapp.ui.payments.changecard.usecase.GetCardsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val changeCardScreenModule: Module = module {
    // Each scoped definition yields one instance per activity scope, shared by later get() calls
    // inside it.
    scope<ChangeCardActivity>() {
        scoped {
            GetCardsUseCase(cardsRepository = get())
        }
        scoped {
            RemoveCreditCardUseCase(cardsRepository = get())
        }
        scoped {
            // Arguments are passed by position, so their order must match ChangeCardPresenter's
            // constructor.
            ChangeCardPresenter(
                get<IRxAndroidTransformer>(),
                get<GetCardsUseCase>(),
                get<RemoveCreditCardUseCase>()
            )
        }
    }
}
