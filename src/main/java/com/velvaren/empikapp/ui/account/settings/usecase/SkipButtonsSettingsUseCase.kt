/*
 * Reads and saves the player's skip back and forward intervals through the skip audiobook store,
 * both deferred into a Maybe.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import com.velvaren.empikapp.model.settings.SkipButtonsSettingsModel
import com.velvaren.empikapp.ui.account.settings.data.ISkipAudiobookStoreManager
import io.reactivex.rxjava3.core.Maybe

/**
 * The user's skip back and forward intervals of the player.
 */
class SkipButtonsSettingsUseCase internal constructor(
    private val skipAudiobookStoreManager: ISkipAudiobookStoreManager,
) {
    /**
     * The store is read on each subscription, not when the Maybe is built.
     */
    fun getSkipButtonsSettings(): Maybe<SkipButtonsSettingsModel> =
        Maybe.fromCallable { skipAudiobookStoreManager.getData() }

    fun skipButtonsSettings(): Maybe<SkipButtonsSettingsModel> = getSkipButtonsSettings()

    /**
     * Takes forward first but hands the store backwards first; for example, (30, 10) saves 10 back
     * and 30 forward.
     */
    fun saveSkipButtonsSettings(skipForward: Int, skipBackwards: Int): Maybe<Unit> =
        Maybe.fromCallable { skipAudiobookStoreManager.saveSkipIntervals(skipBackwards, skipForward) }
}
