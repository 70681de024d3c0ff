/*
 * Koin module that registers, in the SplashScreenActivity scope, three use cases and the splash
 * view model, whose arguments the container resolves.
 */
package com.velvaren.splash.di

import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import com.velvaren.splash.ui.SplashScreenActivity
import com.velvaren.splash.ui.SplashScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val splashScreenModule = module {
    // Each scoped definition yields one instance per activity scope, shared by the view model
    // built in that scope.
    scope<SplashScreenActivity> {
        scoped { FirebaseMessagingUseCase(get(), get(), get()) }
        scoped { ManagePinUseCase(get()) }
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }

        viewModel<SplashScreenViewModel> {
            // Arguments resolve by type in constructor order; only the eighth uses a named
            // qualifier.
            SplashScreenViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("REMOTE_CONFIG_DOWNLOAD_NOTIFIER")),
                get(),
                get(),
                get(),
            )
        }
    }
}
