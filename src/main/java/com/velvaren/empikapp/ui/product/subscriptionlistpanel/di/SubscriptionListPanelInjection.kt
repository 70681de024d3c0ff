/*
 * Registers the panel's use case and presenter inside a scope tied to SubscriptionListPanelDialog,
 * so each dialog instance gets its own pair, which are dropped with that scope.
 */
package com.velvaren.empikapp.ui.product.subscriptionlistpanel.di

import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.SubscriptionListPanelDialog
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.SubscriptionListPanelPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val subscriptionListPanelModule: Module = module {
    scope<SubscriptionListPanelDialog> {
        scoped { GetUserSubscriptionsDataUseCase(subscriptionsRepository = get()) }

        scoped {
            // The six get() calls fill the presenter's constructor parameters in order, each
            // resolved by its type from the Koin graph.
            SubscriptionListPanelPresenter(
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
