/*
 * Creates an AudiobookColdStartUseCase for Koin, resolving its seven collaborators from the scope
 * with explicit type arguments. Three of them are registered beside this definition in the
 * audiobook screen scope: content blocking, the download settings check and the cold start service
 * starter. The other four are not in audiobookScreenModule, so other definitions reachable from
 * the scope have to provide them.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.downloadmanager.data.IOfflineProductsStoreManager
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.ui.account.blocking.usecase.UserContentBlockingUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartServiceStarter
import com.velvaren.empikapp.ui.audiobook.coldstart.AudiobookColdStartUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookColdStartUseCaseDefinition :
    Function2<Scope, ParametersHolder, AudiobookColdStartUseCase> {

    /**
     * The definition is registered as scoped, so within one screen scope the settings check passed
     * here is the same instance the interactor receives as its checkDownloadSettingsUseCase.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AudiobookColdStartUseCase(
            getAudiobookUseCase = scope.get<GetAudioBookUseCase>(),
            contentBlockingUseCase = scope.get<UserContentBlockingUseCase>(),
            audioBookPlayerNotifier = scope.get<AudioBookPlayerNotifier>(),
            checkDownloadSettingsUseCase = scope.get<CheckDownloadSettingsUseCase>(),
            audiobookColdStartServiceStarter = scope.get<AudiobookColdStartServiceStarter>(),
            offlineProductsStoreManager = scope.get<IOfflineProductsStoreManager>(),
            subscriptionsManagementUseCase = scope.get<SubscriptionsManagementUseCase>()
        )
}
