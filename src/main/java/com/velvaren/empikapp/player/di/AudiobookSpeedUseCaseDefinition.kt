/*
 * Koin definition that resolves the speed store manager, user session, global speed manager and
 * speed notifier from the scope. It passes them by name into AudiobookSpeedUseCase.
 */
package com.velvaren.empikapp.player.di

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.AudioBookSpeedStoreManager
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import com.velvaren.empikapp.player.usecase.AudiobookSpeedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudiobookSpeedUseCaseDefinition : Function2<Scope, ParametersHolder, AudiobookSpeedUseCase> {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): AudiobookSpeedUseCase {
        // The explicit local types decide which binding each scope.get() looks up; this variable
        // holds an AudioBookSpeedStoreManager despite its name.
        val audioBookSpeedRepository: AudioBookSpeedStoreManager = scope.get()
        val userSession: UserSession = scope.get()
        val globalAudioBookSpeedManager: IGlobalAudioBookSpeedManager = scope.get()
        val speedNotifier: AudiobookSpeedNotifier = scope.get()

        // Named arguments keep this call correct regardless of the order in which the dependencies
        // were resolved above.
        return AudiobookSpeedUseCase(
            audioBookSpeedStoreManager = audioBookSpeedRepository,
            globalAudioBookSpeedManager = globalAudioBookSpeedManager,
            speedNotifier = speedNotifier,
            userSession = userSession,
        )
    }
}
