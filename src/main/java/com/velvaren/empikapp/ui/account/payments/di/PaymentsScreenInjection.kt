/*
 * Builds a Koin module that wires the account payments screen: three use cases are built from
 * account and card repositories, then injected with Rx, analytics and web token helpers into one
 * presenter. All of these are held in a scope named after AccountPaymentsActivity.
 */
package com.velvaren.empikapp.ui.account.payments.di

import com.velvaren.empikapp.analytics.AnalyticsHelper
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.repository.AccountRepository
import com.velvaren.empikapp.ui.account.payments.AccountPaymentsActivity
import com.velvaren.empikapp.ui.account.payments.PaymentsPresenter
import com.velvaren.empikapp.ui.account.payments.usecase.GetOrdersHistoryUseCase
import com.velvaren.empikapp.ui.account.payments.usecase.RemoveCreditCardUseCase
import com.velvaren.empikapp.ui.common.usecase.WebAuthenticationTokenUseCase
import com.velvaren.empikapp.ui.payments.changecard.repository.CardsRepository
import com.velvaren.empikapp.ui.payments.changecard.usecase.GetCardsUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.core.qualifier.named
import org.koin.dsl.module

val paymentsScreenModule = module {
    // Definitions here are created lazily, at most once per open scope instance, and are dropped
    // when that scope closes.
    scope(named<AccountPaymentsActivity>()) {
        scoped { GetOrdersHistoryUseCase(get<AccountRepository>()) }
        scoped { GetCardsUseCase(get<CardsRepository>()) }
        scoped { RemoveCreditCardUseCase(get<CardsRepository>()) }
        scoped {
            // Gets the scoped use case instances defined above, so the presenter shares them with
            // any other consumer in this scope. Koin fails at resolution if any requested type has
            // no definition.
            PaymentsPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<GetOrdersHistoryUseCase>(),
                get<RemoveCreditCardUseCase>(),
                get<GetCardsUseCase>(),
                get<AnalyticsHelper>(),
                get<WebAuthenticationTokenUseCase>()
            )
        }
    }
}
