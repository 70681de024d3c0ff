/*
 * Registers the dependencies of the disable-kids-mode screen with Koin, all inside a scope bound
 * to DisableKidsModeActivity. Each scoped definition yields one instance per activity scope, so
 * ManagePinUseCase, ManageKidsModeUseCase and MiniPlayerEnabledUseCase are shared by
 * LogoutUseCase, the connector and DisableKidsModeViewModel rather than duplicated. Resolution
 * starts at the view model, which asks for the connector; the connector then pulls in logout and
 * recent-search use cases. Every get() is resolved lazily by type when first requested, so the
 * order of definitions in the block does not matter.
 */
package com.velvaren.empikapp.ui.kidsmode.di

import com.velvaren.empikapp.ui.account.settings.usecase.LogoutUseCase
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementConnector
import com.velvaren.empikapp.ui.kidsmode.KidsModeManagementProvider
import com.velvaren.empikapp.ui.search.usecase.global.GlobalRecentSearchesUseCase
import com.velvaren.empikapp.ui.search.usecase.global.RecentSearchPhrasesUseCase
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.kidsmode.IKidsModeManagementConnector
import com.velvaren.norlenex.kidsmode.IKidsModeManagementProvider
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.DisableKidsModeActivity
import com.velvaren.norlenex.kidsmode.ui.disablekidsmode.DisableKidsModeViewModel
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeUseCase
import com.velvaren.norlenex.kidsmode.usecase.ManagePinUseCase
import com.velvaren.firebasemessaging.FirebaseMessagingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * With createdAtStart set to false, nothing here is built eagerly when Koin starts; instances
 * appear only on first request.
 */
val disableKidsModeScreenModule = module(createdAtStart = false) {

        // Instances in this block belong to the activity's scope, and each get() here checks this
        // scope before the root definitions.
        scope<DisableKidsModeActivity> {
            scoped {
                ManagePinUseCase(
                    kidsModePinStoreManager = get()
                )
            }

            scoped {
                FirebaseMessagingUseCase(
                    pushNotificationSM = get(),
                    inAppMessageSM = get(),
                    buildConfigProvider = get()
                )
            }

            // The PIN and messaging use cases it receives are the same scoped instances the view
            // model and LogoutUseCase get.
            scoped {
                ManageKidsModeUseCase(
                    kidsModeEnabledStoreManager = get(),
                    firebaseMessagingUseCase = get(),
                    managePinUseCase = get(),
                    checkSubscriptionsAtStartupUseCase = get()
                )
            }

            // Registered under the interface type only, so a get() for the concrete
            // KidsModeManagementProvider would not match this definition.
            scoped<IKidsModeManagementProvider> {
                // androidContext() throws unless an Android context was supplied when Koin was
                // started.
                KidsModeManagementProvider(androidContext())
            }

            scoped<MiniPlayerEnabledUseCase> {
                MiniPlayerEnabledUseCase(
                    preferences = get(),
                    notifier = get()
                )
            }

            scoped {
                LogoutUseCase(
                    authRepository = get(),
                    recentlyReadNotifier = get(named("RECENTLY_READ_REFRESHED_NOTIFIER")),
                    analyticsHelper = get(),
                    tokenStoreManager = get(),
                    authInterceptor = get(),
                    offlineProductsManager = get(),
                    accountDataStoreManager = get(),
                    portalUserIdUseCase = get(),
                    playerRemoteControlsNotifier = get(),
                    miniPlayerEnabledUseCase = get(),
                    loginEventNotifier = get(),
                    userSession = get(),
                    manageKidsModeUseCase = get(),
                    managePinUseCase = get(),
                    clearHttpCacheUseCase = get()
                )
            }

            scoped {
                GlobalRecentSearchesUseCase(
                    lastSearchResultsDao = get()
                )
            }

            scoped {
                RecentSearchPhrasesUseCase(
                    recentSearchPhrasesStoreManager = get()
                )
            }

            // Also bound to its interface, which is the type DisableKidsModeViewModel asks for.
            scoped<IKidsModeManagementConnector> {
                KidsModeManagementConnector(
                    logoutUseCase = get(),
                    playerRemoteControlsNotifier = get(),
                    miniPlayerEnabledUseCase = get(),
                    globalRecentSearchesUseCase = get(),
                    recentSearchPhrasesUseCase = get()
                )
            }

            // The view model's dependencies are resolved from this activity scope, so it shares
            // the scoped use cases above.
            viewModel {
                DisableKidsModeViewModel(
                    rxAndroidTransformer = get(),
                    compositeDisposable = get(),
                    managePinUseCase = get(),
                    manageKidsModeUseCase = get(),
                    kidsModeManagementConnector = get()
                )
            }
        }

    }
