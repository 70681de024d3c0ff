/*
 * Wires the onboarding screens into Koin. Each of the three activity scopes declares its own view
 * model and its own scoped copies of the login-state, screen-connector, automatic sign-in,
 * kids-mode and login use cases. The summary scope also adds the use cases that get and send
 * onboarding data. Every get() is resolved by the type of its constructor parameter when the
 * owning object is first requested, so each view model receives the instances from its own
 * activity's scope. Scoped instances are not shared between the three screens, and each is
 * released when its activity's scope closes.
 */
package com.velvaren.empikapp.ui.onboarding.di

import com.velvaren.empikapp.ui.login.usecase.LoginStateUseCase
import com.velvaren.empikapp.ui.login.usecase.LoginUseCase
import com.velvaren.empikapp.ui.onboarding.OnboardingScreenConnector
import com.velvaren.empikapp.ui.onboarding.usecase.TryAutomaticSignInUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.onboarding.ui.IOnboardingScreenConnector
import com.velvaren.onboarding.ui.onboardingStep0Info.OnboardingStep0InfoActivity
import com.velvaren.onboarding.ui.onboardingStep0Info.OnboardingStep0InfoViewModel
import com.velvaren.onboarding.ui.onboardingStep6Summary.OnboardingStep6SummaryActivity
import com.velvaren.onboarding.ui.onboardingStep6Summary.OnboardingStep6SummaryViewModel
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartActivity
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartViewModel
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import com.velvaren.onboarding.usecase.SendOnboardingDataUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val onboardingAppModule = module {

    /**
     * Onboarding Step 0
     */
    scope<OnboardingStep0InfoActivity> {
        // All five arguments are resolved by type, first among this scope's definitions. A type
        // that cannot be resolved makes creation of the view model fail at runtime, not at
        // startup.
        viewModel { OnboardingStep0InfoViewModel(get(), get(), get(), get(), get()) }

        // This use case takes no arguments and so pulls nothing from the container. It still
        // yields one instance per activity scope.
        scoped { LoginStateUseCase() }
        // The implementation is bound to the interface type. Callers must request
        // IOnboardingScreenConnector, because a request for the concrete class does not match this
        // definition.
        scoped<IOnboardingScreenConnector> {
            OnboardingScreenConnector(
                get(),
                get()
            )
        }
        scoped { TryAutomaticSignInUseCase(get(), get(), get(), get(), get()) }
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        // Only the second argument is looked up by qualifier. A definition with exactly this name
        // must be resolvable, or building the use case throws.
        scoped {
            LoginUseCase(
                get(),
                get(
                    qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER")
                ),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    /**
     * Onboarding start
     */
    scope<OnboardingStartActivity> {
        // The sixth argument is the only one chosen by name; the other five are matched by type
        // alone.
        viewModel {
            OnboardingStartViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("SPLASH_FINISHED_NOTIFIER"))
            )
        }

        scoped { LoginStateUseCase() }
        scoped<IOnboardingScreenConnector> {
            OnboardingScreenConnector(
                get(),
                get()
            )
        }
        scoped { TryAutomaticSignInUseCase(get(), get(), get(), get(), get()) }
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        scoped {
            LoginUseCase(
                get(),
                get(
                    qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER")
                ),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
    // This scope repeats the shared use cases because scoped definitions from the other two
    // activities are not visible here.
    scope<OnboardingStep6SummaryActivity> {
        scoped { LoginStateUseCase() }
        scoped<IOnboardingScreenConnector> {
            OnboardingScreenConnector(
                get(),
                get()
            )
        }
        scoped { TryAutomaticSignInUseCase(get(), get(), get(), get(), get()) }
        scoped { ManageKidsModeUseCase(get(), get(), get(), get()) }
        scoped {
            LoginUseCase(
                get(),
                get(
                    qualifier = named("RECENTLY_READ_REFRESHED_NOTIFIER")
                ),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        // These two data use cases exist only in the summary scope, so the earlier screens cannot
        // resolve them.
        scoped { GetOnboardingDataUseCase(get(), get(), get(), get(), get()) }
        scoped { SendOnboardingDataUseCase(get(), get(), get()) }
        // The view model is declared after its dependencies, but order does not matter because
        // Koin resolves definitions lazily on request.
        viewModel { OnboardingStep6SummaryViewModel(get(), get(), get(), get(), get()) }
    }
}
