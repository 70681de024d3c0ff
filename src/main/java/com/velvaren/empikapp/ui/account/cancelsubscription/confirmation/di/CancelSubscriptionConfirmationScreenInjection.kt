/*
 * Declares a Koin module that wires the cancel-subscription confirmation screen. Inside a scope
 * bound to CancelSubscriptionConfirmationActivity, it defines four use cases and the presenter.
 * The presenter receives those use cases alongside dependencies registered in other modules. Each
 * definition is built the first time it is requested from that scope and reused until the scope
 * closes, so each activity scope holds one instance of each.
 */
package com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.CancelSubscriptionConfirmationActivity
import com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.CancelSubscriptionConfirmationPresenter
import com.velvaren.empikapp.ui.account.cancelsubscription.confirmation.usecase.CancelSubscriptionUseCase
import com.velvaren.empikapp.ui.account.cancelsubscription.staywithus.usecase.GetCancelProductsUseCase
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.account.main.repository.SubscriptionsRepository
import com.velvaren.empikapp.ui.category.repository.CategoryRepository
import com.velvaren.empikapp.ui.destination.DestinationNavigator
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.view.miniplayer.notifier.MiniPlayerEnabledNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.empikapp.data.IMultiValueSharedPreferences
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.IModulesAnalytics
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.dsl.module

/**
 * With createdAtStart = false, Koin does not build these definitions eagerly when the module
 * loads, so nothing here exists until the activity's scope asks for it.
 */
val cancelSubscriptionConfirmationScreenModule = module(createdAtStart = false) {
    // These definitions are reachable only through a scope of this activity type; requesting them
    // from the root scope finds no definition.
    scope<CancelSubscriptionConfirmationActivity> {

        scoped {
            CancelSubscriptionUseCase(
                get<SubscriptionsRepository>()
            )
        }

        scoped {
            CheckDownloadSettingsUseCase(
                get<DownloadSettingsRepository>(),
                get<IRxAndroidTransformer>()
            )
        }

        scoped {
            MiniPlayerEnabledUseCase(
                get<IMultiValueSharedPreferences>(),
                get<MiniPlayerEnabledNotifier>()
            )
        }

        scoped {
            GetCancelProductsUseCase(
                get<CategoryRepository>()
            )
        }

        // The presenter gets its four use cases from this same scope, so it shares their
        // instances. The order of the scoped blocks does not matter, because each get resolves
        // only when the presenter is built. The arguments are positional and must follow the
        // constructor's parameter order.
        scoped {
            CancelSubscriptionConfirmationPresenter(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<CancelSubscriptionUseCase>(),
                get<AnalyticsHelper>(),
                get<IModulesAnalytics>(),
                get<RecentlyReadBooksUseCase>(),
                get<DestinationNavigator>(),
                get<UserSession>(),
                get<CheckDownloadSettingsUseCase>(),
                get<MiniPlayerEnabledUseCase>(),
                get<PlayerRemoteControlsNotifier>(),
                get<GetCancelProductsUseCase>()
            )
        }
    }
}
