/*
 * Exposes the reader's navigate-by-volume-keys setting as deferred Maybes. The setter writes on
 * subscription and emits Unit, and the getter reads the current value each time it is subscribed.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import com.melsavia.empikebookreader.data.IReaderSettingsStoreManager
import io.reactivex.rxjava3.core.Maybe

class GetReaderSettingsUseCase(
    private val readerSettingsStoreManager: IReaderSettingsStoreManager,
) {

    fun setFlagDeferred(value: Boolean): Maybe<Unit> {
        return Maybe.defer {
            readerSettingsStoreManager.setNavigateByVolumeKeys(value)
            Maybe.just(Unit)
        }
    }

    fun getSettingsDeferred(): Maybe<Boolean> {
        return Maybe.defer {
            Maybe.just(readerSettingsStoreManager.isNavigateByVolumeKeys())
        }
    }

}
