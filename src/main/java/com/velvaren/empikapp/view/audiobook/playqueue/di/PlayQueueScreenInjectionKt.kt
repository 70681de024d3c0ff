/*
 * Koin definitions for the audiobook play-queue screen, every one placed inside the scope of
 * PlayQueueActivity, so it can only be resolved through that activity's scope. Each scoped entry
 * is built lazily on its first request and then shared by all dependents in the same scope. The
 * entries form a chain: stored account data feeds content blocking, which feeds the cold-start use
 * case, its interactor and finally PlayQueueViewModel. Types requested here but not declared here,
 * such as AudioBookPlayerNotifier or ResourceProvider, are resolved from the wider Koin graph.
 * Because resolution happens at get time, the order of declarations inside the scope does not
 * matter.
 */
package com.velvaren.empikapp.view.audiobook.playqueue.di

import android.content.Context
import com.velvaren.empikapp.connectionquality.ConnectionQualityManager
import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.downloadmanager.notifier.DownloadManagerNotifier
import com.velvaren.empikapp.model.account.AccountDataStoreManager
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.settings.data.DownloadSettingsRepository
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartServiceStarter
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.library.IOfflineProductsManager
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.DownloadEventsErrorSummaryInteractor
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.NoOpRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.network.CheckNetworkStatusUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueActivity
import com.velvaren.empikapp.view.audiobook.playqueue.PlayQueueViewModel
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val playQueueViewModule = module {
    // Scoped instances live as long as the activity's Koin scope, and a new set is built when that
    // scope is recreated.
    scope<PlayQueueActivity> {
        // Each untyped get() is resolved by the matching constructor parameter's type. Constructor
        // changes therefore compile here unchanged, but they fail at runtime if no definition
        // exists for a new parameter type.
        scoped { GetAudioBookUseCase(get(), get(), get(), get(), get()) }
        scoped { GetProductDetailsUseCase(get(), get<IAppStatusProvider>()) }
        scoped { DownloadProductUseCase(get(), get()) }
        // One instance per scope is shared by AudiobookColdStartUseCase,
        // AudiobookColdStartInteractor and PlayQueueViewModel.
        scoped {
            CheckDownloadSettingsUseCase(get<DownloadSettingsRepository>(), get<IRxAndroidTransformer>())
        }
        scoped {
            StoredAccountDataUseCase(
                accountDataStoreManager = get<AccountDataStoreManager>(),
                userSession = get<UserSession>()
            )
        }
        // Receives the same scoped StoredAccountDataUseCase defined just above.
        scoped {
            UserContentBlockingUseCase(
                storedAccountDataUseCase = get<StoredAccountDataUseCase>()
            )
        }
        scoped {
            AudiobookColdStartServiceStarter(
                appContext = get<Context>()
            )
        }
        // The seven explicit type arguments pin each position. A constructor reorder with types
        // that no longer match fails to compile instead of resolving the wrong instance.
        scoped {
            AudiobookColdStartUseCase(
                get<GetAudioBookUseCase>(),
                get<UserContentBlockingUseCase>(),
                get<AudioBookPlayerNotifier>(),
                get<CheckDownloadSettingsUseCase>(),
                get<AudiobookColdStartServiceStarter>(),
                get<IOfflineProductsStoreManager>(),
                get<SubscriptionsManagementUseCase>()
            )
        }
        scoped { CheckNetworkStatusUseCase() }
        // The Notifier is looked up by its qualifier name. If no definition carries exactly that
        // name, creating the interactor throws at resolution time, and so does creating the view
        // model that depends on it.
        scoped {
            AudiobookColdStartInteractor(
                get<CompositeDisposable>(),
                get<IRxAndroidTransformer>(),
                get<AudiobookColdStartUseCase>(),
                get<ResourceProvider>(),
                get<IRemoteConfigProvider>(),
                get<CheckDownloadSettingsUseCase>(),
                get<Notifier>(qualifier = named("AUDIOBOOK_COLD_START_DEVICE_REMOVAL_NOTIFIER")),
                get<CheckNetworkStatusUseCase>(),
                get<AudioBookPlayerNotifier>(),
                get<DownloadProductUseCase>()
            )
        }
        // The two plain get() calls take their types from PlayQueueUseCase's first two parameters.
        scoped {
            PlayQueueUseCase(
                get(),
                get(),
                get<IAppStatusProvider>(),
                get<PlayQueueNotifier>()
            )
        }
        scoped { UpdateChaptersDataUseCase(get<IOfflineProductsStoreManager>()) }
        // Named arguments keep the five dependencies matched to their parameters even if the
        // constructor order changes.
        scoped {
            AudioBookChapterDownloadUseCase(
                downloadProductUseCase = get<DownloadProductUseCase>(),
                offlineProductsManager = get<IOfflineProductsManager>(),
                updateChaptersDataUseCase = get<UpdateChaptersDataUseCase>(),
                offlineProductsStoreManager = get<IOfflineProductsStoreManager>(),
                userSession = get<UserSession>()
            )
        }
        scoped {
            DownloadEventsErrorSummaryInteractor()
        }
        // The explicit type argument registers this definition under the interface type. Any
        // request for IRemoveDownloadedEbookUseCase in this scope therefore receives the no-op
        // implementation. Without the type argument, only the concrete class would be bound.
        scoped<IRemoveDownloadedEbookUseCase> { NoOpRemoveDownloadedEbookUseCase() }
        // The three arguments are resolved by parameter type from this scope first.
        scoped { RemoveBookUseCase(get(), get(), get()) }
        // Declared through Koin's viewModel factory, so the instance is held by the Android
        // ViewModel store and survives configuration changes. Its fifteen dependencies are
        // resolved once, when the view model is first created.
        viewModel {
            PlayQueueViewModel(
                get<IRxAndroidTransformer>(),
                get<CompositeDisposable>(),
                get<PlayQueueUseCase>(),
                get<AudiobookColdStartInteractor>(),
                get<ConnectionQualityManager>(),
                get<RecentlyReadBooksUseCase>(),
                get<ResourceProvider>(),
                get<AudioBookPlayerNotifier>(),
                get<AudioBookChapterDownloadUseCase>(),
                get<CheckDownloadSettingsUseCase>(),
                get<DownloadManagerNotifier>(),
                get<DownloadEventsErrorSummaryInteractor>(),
                get<RemoveBookUseCase>(),
                get<IOfflineProductsManager>(),
                get<AnalyticsHelper>()
            )
        }
    }
}
