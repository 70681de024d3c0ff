/*
 * Declares a Koin module with a scope for each MiniPlayerView: the use cases and interactors
 * listed here are created at most once per scope and shared by everything resolved inside it,
 * including the mini player's view model. Koin builds a definition only when something first asks
 * for it, so the order of these lines is not a build order. Unqualified get() calls resolve by
 * type, either from this scope or from definitions registered elsewhere in the graph. One
 * dependency is picked by a named qualifier instead.
 */
package com.velvaren.empikapp.view.miniplayer.di

import com.velvaren.empikapp.application.di.LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR
import com.velvaren.empikapp.player.di.CheckDownloadSettingsUseCaseDefinition
import com.velvaren.empikapp.player.di.DownloadProductUseCaseDefinition
import com.velvaren.empikapp.player.di.GetAudioBookUseCaseDefinition
import com.velvaren.empikapp.player.di.GetProductDetailsUseCaseDefinition
import com.velvaren.empikapp.player.di.MiniPlayerEnabledUseCaseDefinition
import com.velvaren.empikapp.player.di.SkipButtonsSettingsUseCaseDefinition
import com.velvaren.empikapp.ui.audiobook.di.AudiobookColdStartInteractorDefinition
import com.velvaren.empikapp.ui.audiobook.di.AudiobookColdStartServiceStarterDefinition
import com.velvaren.empikapp.ui.audiobook.di.AudiobookColdStartUseCaseDefinition
import com.velvaren.empikapp.ui.audiobook.di.StoredAccountDataUseCaseDefinition
import com.velvaren.empikapp.ui.audiobook.di.UserContentBlockingUseCaseDefinition
import com.velvaren.empikapp.util.network.CheckNetworkStatusUseCase
import com.velvaren.empikapp.view.miniplayer.MiniPlayerView
import com.velvaren.empikapp.view.miniplayer.MiniPlayerViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The mini player of the bottom bars; each [MiniPlayerView] has its own scope.
 */
val miniPlayerModule = module {
    scope<MiniPlayerView> {
        scoped(definition = SkipButtonsSettingsUseCaseDefinition)
        scoped(definition = CheckDownloadSettingsUseCaseDefinition)
        scoped(definition = MiniPlayerEnabledUseCaseDefinition)
        scoped(definition = GetProductDetailsUseCaseDefinition)
        scoped(definition = DownloadProductUseCaseDefinition)
        scoped(definition = GetAudioBookUseCaseDefinition)
        scoped(definition = AudiobookColdStartServiceStarterDefinition)
        scoped(definition = StoredAccountDataUseCaseDefinition)
        scoped(definition = UserContentBlockingUseCaseDefinition)
        scoped(definition = AudiobookColdStartUseCaseDefinition)
        // Built directly because it takes no constructor arguments; like the other scoped entries,
        // one instance serves the whole scope.
        scoped { CheckNetworkStatusUseCase() }
        scoped(definition = AudiobookColdStartInteractorDefinition)
        // The view model is declared inside the scope, so its get() calls can reach the scoped use
        // cases above as well as app-wide definitions.
        viewModel {
            // Each view model gets its own new CompositeDisposable rather than a shared one. The
            // progress dependency is chosen by the LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR qualifier
            // rather than by type alone.
            MiniPlayerViewModel(
                rxAndroidTransformer = get(),
                compositeDisposable = CompositeDisposable(),
                recentlyReadBooksUseCase = get(),
                resourceProvider = get(),
                skipButtonsSettingsUseCase = get(),
                checkDownloadSettingsUseCase = get(),
                miniPlayerEnabledUseCase = get(),
                libraryItemUserProgressUpdated = get(named(LIBRARY_ITEM_PROGRESS_UPDATE_BEHAVIOR)),
                analyticsHelper = get(),
                coldStartInteractor = get(),
                libraryRefreshUseCase = get(),
                getProductDetailsUseCase = get(),
                audioBookPlayerNotifier = get(),
                remoteConfigProvider = get(),
                connectionQualityManager = get(),
                playerRemoteControlsNotifier = get(),
                playerEventListener = get(),
            )
        }
    }
}
