/*
 * Declares a Koin module whose definitions exist only inside the scope named after
 * RegainCreditDialog. Each scope instance gets its own mini-player use case, credits use case and
 * view model, and Koin drops them when that scope closes. Every constructor argument is resolved
 * by get(), so each one must be defined in this scope or in a module reachable from it.
 */
package com.velvaren.empikapp.ui.account.regaincredits.di

import com.velvaren.empikapp.ui.account.regaincredits.LimitedSubscriptionCreditsUseCase
import com.velvaren.empikapp.ui.account.regaincredits.RegainCreditDialog
import com.velvaren.empikapp.ui.account.regaincredits.RegainCreditDialogViewModel
import com.velvaren.empikapp.ui.library.usecase.HideMiniPlayerUseCase
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val regainCreditDialogModule: Module = module {
    scope(named<RegainCreditDialog>()) {

        // Scoped, so every get() within one dialog scope returns this same instance.
        scoped {
            HideMiniPlayerUseCase(
                transformer = get(),
                compositeDisposable = get(),
                miniPlayerEnabledUseCase = get(),
                recentlyReadBooksUseCase = get(),
                playerRemoteControlsNotifier = get()
            )
        }

        scoped {
            LimitedSubscriptionCreditsUseCase(
                transformer = get(),
                subscriptionCreditsDataSource = get(),
                subscriptionsManagementUseCase = get(),
                hideMiniPlayerUseCase = get()
            )
        }

        // The view model is declared with scoped rather than Koin's viewModel DSL. Its lifetime
        // therefore follows the dialog scope, not a ViewModelStore.
        scoped {
            RegainCreditDialogViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = get(),
                subscriptionCreditsUseCase = get(),
                resourceProvider = get(),
                darkModeProvider = get(),
                kidsModeEnabledStoreManager = get(),
                analyticsHelper = get(),
                remoteConfigProvider = get(),
                subscriptionProductsConsumptionsUseCase = get(),
            )

        }
    }
}
