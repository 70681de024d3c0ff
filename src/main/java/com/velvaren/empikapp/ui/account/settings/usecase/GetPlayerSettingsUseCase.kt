/*
 * Wraps the player settings store and the remote config in RxJava Maybes that each emit one value.
 * Most methods use Maybe.defer, so the store is read or written only when subscribed, and again on
 * each subscription. Setters emit Unit after the write, and getters emit the stored value.
 * getSettings is the exception because it reads eagerly.
 */
package com.velvaren.empikapp.ui.account.settings.usecase

import com.velvaren.empikapp.ui.account.settings.data.IPlayerSettingsStoreManager
import com.velvaren.empikapp.ui.account.settings.data.SkipDirection
import com.velvaren.empikapp.ui.account.settings.data.VolumeGain
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.core.Maybe

class GetPlayerSettingsUseCase(
    private val playerSettingsStoreManager: IPlayerSettingsStoreManager,
    private val remoteConfigProvider: IRemoteConfigProvider,
) {

    /**
     * Despite the name, this writes the volume-gain-supported flag.
     */
    fun setSkipSilenceDeferred(value: Boolean): Maybe<Unit> {
        return Maybe.defer {
            playerSettingsStoreManager.setVolumeGainSupported(value)
            Maybe.just(Unit)
        }
    }

    fun getSettingsDeferred(): Maybe<SkipDirection> {
        return Maybe.defer {
            Maybe.just(playerSettingsStoreManager.getSkipDirection())
        }
    }

    fun getProductDeferred(productId: String): Maybe<Boolean> {
        return Maybe.defer {
            // The skip-silence flag is stored per product, keyed by productId.
            Maybe.just(playerSettingsStoreManager.isSkipSilenceEnabled(productId))
        }
    }

    fun getVolumeGainDeferred(): Maybe<VolumeGain> {
        return Maybe.defer {
            // The flag is true only when volume gain is both enabled and supported. The gain value
            // comes from remote config.
            Maybe.just(
                VolumeGain(
                    playerSettingsStoreManager.isVolumeGainEnabled() && playerSettingsStoreManager.isVolumeGainSupported(),
                    remoteConfigProvider.volumeGainValue
                )
            )
        }
    }

    /**
     * Emits only the supported flag, without the enabled flag that getVolumeGainDeferred also
     * requires.
     */
    fun getFlagDeferred(): Maybe<Boolean> {
        return Maybe.defer {
            Maybe.just(playerSettingsStoreManager.isVolumeGainSupported())
        }
    }

    fun getSettings(): Maybe<Boolean> {
        // Maybe.just evaluates its argument immediately, so the warning flag is read when this
        // method is called, not when the result is subscribed.
        return Maybe.just(playerSettingsStoreManager.isSkipSilenceWarningEnabled())
    }

    fun setSkipDirectionDeferred(value: SkipDirection): Maybe<Unit> {
        return Maybe.defer {
            playerSettingsStoreManager.setSkipDirection(value)
            Maybe.just(Unit)
        }
    }

    fun setProductDeferred(productId: String, value: Boolean): Maybe<Unit> {
        return Maybe.defer {
            playerSettingsStoreManager.setSkipSilenceEnabled(productId, value)
            Maybe.just(Unit)
        }
    }

    /**
     * Writes the skip-silence-warning flag that getSettings reads.
     */
    fun setStereoDeferred(value: Boolean): Maybe<Unit> {
        return Maybe.defer {
            playerSettingsStoreManager.setSkipSilenceWarningEnabled(value)
            Maybe.just(Unit)
        }
    }

    fun setEnabledDeferred(value: Boolean): Maybe<Unit> {
        return Maybe.defer {
            // Only the enabled half is written. getVolumeGainDeferred still reports false until
            // the supported flag is also true.
            playerSettingsStoreManager.setVolumeGainEnabled(value)
            Maybe.just(Unit)
        }
    }
}
