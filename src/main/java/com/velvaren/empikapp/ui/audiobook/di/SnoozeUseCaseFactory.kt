/*
 * Assembles the SnoozeUseCase from eight scope-resolved dependencies: a CompositeDisposable, an Rx
 * Android transformer, the player remote-control and audiobook progress notifiers, analytics, the
 * snooze settings use case with its notifier, and a SnoozeTimeCounter. SnoozeSettingsUseCase is
 * itself built by SnoozeSettingsUseCaseFactory.
 */
package com.velvaren.empikapp.ui.audiobook.di

import com.velvaren.empikapp.player.service.AudiobookProgressNotifier
import com.velvaren.empikapp.player.service.PlayerRemoteControlsNotifier
import com.velvaren.empikapp.player.usecase.SnoozeUseCase
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.audiobook.snooze.notifier.SnoozeTimeCounter
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsNotifier
import com.velvaren.empikapp.ui.audiobook.snooze.settings.SnoozeSettingsUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper

import io.reactivex.rxjava3.disposables.CompositeDisposable


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SnoozeUseCaseFactory : Function2<Scope, ParametersHolder, SnoozeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): SnoozeUseCase {
        // Whether this CompositeDisposable is shared with other objects depends on its Koin
        // definition; this factory passes it straight to the constructor.
        val compositeDisposable: CompositeDisposable = scope.get()
        val rxAndroidTransformer: IRxAndroidTransformer = scope.get()
        val playerRemoteControlsNotifier: PlayerRemoteControlsNotifier = scope.get()
        val analyticsHelper: AnalyticsHelper = scope.get()
        val audiobookProgressNotifier: AudiobookProgressNotifier = scope.get()
        val snoozeSettingsUseCase: SnoozeSettingsUseCase = scope.get()
        val snoozeSettingsNotifier: SnoozeSettingsNotifier = scope.get()
        val snoozeTimeCounter: SnoozeTimeCounter = scope.get()

        // Arguments are positional. analyticsHelper is resolved before audiobookProgressNotifier
        // but passed after it, so any reordering must follow the constructor, not the lookups.
        return SnoozeUseCase(
            compositeDisposable,
            rxAndroidTransformer,
            playerRemoteControlsNotifier,
            audiobookProgressNotifier,
            analyticsHelper,
            snoozeSettingsUseCase,
            snoozeSettingsNotifier,
            snoozeTimeCounter
        )
    }
}
