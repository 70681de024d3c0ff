/*
 * Supplies the reader settings from the value the use case has stored.
 */
package com.velvaren.empikapp.data

import com.velvaren.empikapp.ui.account.settings.usecase.GetReaderSettingsUseCase
import com.velvaren.empikapp.usecase.IReaderSettingsProvider
import com.velvaren.empikapp.usecase.ReaderSettings
import io.reactivex.rxjava3.core.Maybe

/**
 * The reader settings stored on this device.
 */
class ReaderSettingsProvider(
    private val getReaderSettingsUseCase: GetReaderSettingsUseCase,
) : IReaderSettingsProvider {

    /**
     * The map step wraps each emitted value as navigateByVolumeKeys; if the use case's Maybe
     * completes empty, this one does too.
     */
    override fun getReaderSettings(): Maybe<ReaderSettings> =
        getReaderSettingsUseCase.getSettingsDeferred().map { ReaderSettings(navigateByVolumeKeys = it) }
}
