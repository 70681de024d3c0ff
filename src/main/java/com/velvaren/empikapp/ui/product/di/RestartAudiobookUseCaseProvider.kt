/*
 * Builds a RestartAudiobookUseCase from five scope lookups: library product status, audiobook user
 * progress, library item sync, the player remote-controls notifier and GetAudioBookUseCase.
 * AudioBookUserProgressUseCase and GetAudioBookUseCase have providers in this package. Resolving
 * this use case can therefore build nested graphs that reach UserSession and the offline products
 * store.
 */
package com.velvaren.empikapp.ui.product.di

import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.player.usecase.AudioBookUserProgressUseCase
import com.velvaren.empikapp.player.usecase.RestartAudiobookUseCase
import com.velvaren.empikapp.ui.audiobook.usecase.GetAudioBookUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryItemInformationSyncUseCase
import com.velvaren.empikapp.ui.library.usecase.LibraryProductStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestartAudiobookUseCaseProvider :
    Function2<Scope, ParametersHolder, RestartAudiobookUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestartAudiobookUseCase {
        // A failed lookup at any nested level throws out of this call as well.
        return RestartAudiobookUseCase(
            libraryProductStatusUseCase = scope.get<LibraryProductStatusUseCase>(),
            audioBookUserProgressUseCase = scope.get<AudioBookUserProgressUseCase>(),
            libraryItemInformationSyncUseCase = scope.get<LibraryItemInformationSyncUseCase>(),
            playerRemoteControlsNotifier = scope.get<PlayerRemoteControlsNotifier>(),
            getAudioBookUseCase = scope.get<GetAudioBookUseCase>()
        )
    }
}
