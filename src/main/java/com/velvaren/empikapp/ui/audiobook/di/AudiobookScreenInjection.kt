/*
 * Declares the Koin module for the audiobook screen. It holds one container-wide play queue
 * notifier and eleven definitions tied to a named scope. Each instance of that scope keeps its own
 * copies of the eleven.
 */
package com.velvaren.empikapp.ui.audiobook.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val audiobookScreenModule: Module = module {
    // single keeps one PlayQueueNotifier for the whole container, and that instance outlives any
    // screen scope.
    single(definition = PlayQueueNotifierDefinition)
    // The order of entries does not affect resolution, because each scoped instance is built
    // lazily when it is first requested. For example, the interactor's first get pulls in the cold
    // start use case.
    scope(named("audiobookScreenScope")) {
        scoped(definition = NetworkConnectivityObserverDefinition)
        scoped(definition = GetProductDetailsUseCaseDefinition)
        scoped(definition = CheckDownloadSettingsUseCaseDefinition)
        scoped(definition = StoredAccountDataUseCaseDefinition)
        scoped(definition = UserContentBlockingUseCaseDefinition)
        scoped(definition = MiniPlayerEnabledUseCaseDefinition)
        scoped(definition = AudiobookColdStartServiceStarterDefinition)
        scoped(definition = AudiobookColdStartUseCaseDefinition)
        scoped(definition = CheckNetworkStatusUseCaseDefinition)
        scoped(definition = AudiobookColdStartInteractorDefinition)
        scoped(definition = ThrottleNotifierDefinition)
    }
}
