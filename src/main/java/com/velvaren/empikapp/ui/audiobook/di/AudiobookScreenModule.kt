/*
 * Registers the audiobook player screen's dependencies in a Koin module. The object is itself a
 * function that takes a Koin Module, so calling it with a module adds every bean declared here.
 * One notifier is registered app-wide, and everything else is bound to the scope Koin keeps for
 * AudioBookPlayerActivity. The presenter and use cases inside that scope share one instance per
 * scope, and `get()` resolves their constructor arguments by type when they are first requested.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.main.usecase.BluetoothPermissionDialogUseCase
import com.velvaren.empikapp.ui.account.main.usecase.StoredAccountDataUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.GetPlayerSettingsUseCase
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerActivity
import com.velvaren.empikapp.ui.audiobook.AudioBookPlayerPresenter
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartInteractor
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartServiceStarter
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartUseCase
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueNotifier
import com.velvaren.empikapp.ui.audiobook.playqueue.PlayQueueUseCase
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.bookfinished.usecase.BookFinishedViewUseCase
import com.velvaren.empikapp.ui.chapters.UpdateChaptersDataUseCase
import com.velvaren.empikapp.ui.common.usecase.freesamplebannenr.FreeSampleGetProductBannerUseCase
import com.velvaren.empikapp.ui.common.usecase.rateproduct.RateProductPopupUseCase
import com.velvaren.empikapp.ui.common.usecase.share.ShareProductUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.library.usecase.IRemoveDownloadedEbookUseCase
import com.velvaren.empikapp.ui.library.usecase.RemoveBookUseCase
import com.velvaren.empikapp.ui.product.usecase.AudioBookChapterDownloadUseCase
import com.velvaren.empikapp.ui.product.usecase.DownloadProductUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.ThrottleNotifier
import com.velvaren.empikapp.util.network.CheckNetworkStatusUseCase
import com.velvaren.empikapp.util.network.NetworkConnectivityObserver
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.melsavia.empikebookreader.reader.usecase.BookmarksInteractor
import org.koin.core.module.Module

/**
 * Implementing `(Module) -> Unit` lets callers apply this registration as
 * `AudiobookScreenModule(module)`, or pass it anywhere a module-configuring function is expected.
 */
internal object AudiobookScreenModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        defineAudiobookScreenBeans(module)
    }

    private fun defineAudiobookScreenBeans(module: Module) {
        // `single` keeps one PlayQueueNotifier for the whole Koin container, so every player
        // activity scope gets this same object rather than a copy of its own.
        module.single { PlayQueueNotifier() }
        // Beans declared in this block exist once per AudioBookPlayerActivity scope. They are
        // dropped when that scope closes, and a new scope builds fresh instances.
        module.scope<AudioBookPlayerActivity> {
            // Definitions passed without parentheses are objects used directly as the definition
            // function, while those with `()` construct a new definition object at registration
            // time.
            scoped(definition = NetworkConnectivityObserverDefinition)
            scoped(definition = GetAudioBookUseCaseFactory)
            scoped(definition = FreeSampleBannerUseCaseFactory())
            scoped(definition = RateProductPopupUseCaseFactory())
            scoped(definition = BookmarksInteractorFactory())
            // Each `get()` is looked up by the parameter's type in this scope first, then in the
            // root container, and it fails at creation time if no bean of that type is registered.
            scoped { SkipButtonsSettingsUseCase(get()) }
            scoped(definition = AudiobookSpeedUseCaseFactory())
            scoped(definition = ShareProductUseCaseFactory())
            scoped(definition = GetPlayerSettingsUseCaseFactory())
            scoped { GetProductDetailsUseCase(get(), get()) }
            scoped { CheckDownloadSettingsUseCase(get(), get()) }
            scoped(definition = StoredAccountDataUseCaseDefinition)
            scoped(definition = UserContentBlockingUseCaseDefinition)
            scoped(definition = MiniPlayerEnabledUseCaseDefinition)
            scoped(definition = AudiobookColdStartServiceStarterDefinition)
            scoped(definition = AudiobookColdStartUseCaseDefinition)
            scoped(definition = CheckNetworkStatusUseCaseDefinition)
            scoped(definition = AudiobookColdStartInteractorDefinition)
            scoped(definition = ThrottleNotifierDefinition)
            scoped(definition = UpdateChaptersDataUseCaseFactory)
            scoped(definition = AudioBookChapterDownloadUseCaseFactory)
            scoped(definition = DownloadProductUseCaseFactory)
            scoped(definition = PlayQueueUseCaseFactory)
            // The explicit type parameter registers this bean under the interface, so requests for
            // IRemoveDownloadedEbookUseCase resolve to it.
            scoped<IRemoveDownloadedEbookUseCase>(definition = RemoveDownloadedEbookUseCaseFactory)
            scoped(definition = RemoveBookUseCaseFactory)
            scoped { BluetoothPermissionDialogUseCase(get()) }
            scoped(definition = SnoozeSettingsUseCaseFactory)
            scoped(definition = SnoozeUseCaseFactory)
            scoped { BookFinishedViewUseCase(get()) }
            // Scoped instances are created on first request, so the presenter can be declared
            // after its dependencies, or before them, without changing how they resolve.
            scoped(definition = AudiobookPresenterFactory())
        }
    }
}
