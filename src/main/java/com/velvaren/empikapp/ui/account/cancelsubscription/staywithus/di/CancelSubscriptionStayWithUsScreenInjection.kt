/*
 * Koin module wiring the stay-with-us cancellation screen's use cases, mapper and presenter, each
 * built with constructor arguments resolved by type through get().
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.di

import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.CancelSubscriptionStayWithUsActivity
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.CancelSubscriptionStayWithUsPresenter
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase.CancelSubscriptionFeedbackUseCase
import com.velvaren.empikapp.ui.common.usecase.LandingPageSubscriptionsUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageViewItemMapper
import org.koin.dsl.module

val cancelSubscriptionStayWithUsScreenModule = module {
    // Scoped definitions are created once per activity scope instance and released when that scope
    // closes.
    scope<CancelSubscriptionStayWithUsActivity> {
        scoped { CancelSubscriptionFeedbackUseCase(get()) }
        scoped { LandingPageSubscriptionsUseCase(get(), get(), get()) }
        scoped { LandingPageViewItemMapper() }
        // Its five arguments are resolved by parameter type, so the scoped instances above can be
        // injected here.
        scoped { CancelSubscriptionStayWithUsPresenter(get(), get(), get(), get(), get()) }
    }
}
