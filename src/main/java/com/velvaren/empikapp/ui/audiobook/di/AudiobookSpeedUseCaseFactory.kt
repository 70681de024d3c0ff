/*
 * Supplies Koin with the audiobook speed use case, resolving its speed store manager, user
 * session, global speed manager and speed notifier from the scope.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AudiobookSpeedUseCaseFactory : Function2<Scope, ParametersHolder, AudiobookSpeedUseCase> {
    /**
     * The parameters holder is ignored, and each call constructs a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AudiobookSpeedUseCase {
        return AudiobookSpeedUseCase(
            audioBookSpeedStoreManager = scope.get(),
            userSession = scope.get(),
            globalAudioBookSpeedManager = scope.get(),
            speedNotifier = scope.get(),
        )
    }
}
