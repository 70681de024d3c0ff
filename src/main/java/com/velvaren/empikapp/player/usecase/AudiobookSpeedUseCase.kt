/*
 * Resolves, stores and broadcasts audiobook playback speed, combining one global speed with speeds
 * stored per product. Each public method wraps a companion helper in Maybe.defer or
 * Completable.fromAction, so store reads and writes happen at subscription time rather than when
 * the method is called. On reads, a set global speed takes precedence over the product's stored
 * speed. updateGlobalSpeedIfEnabled chains hasGlobalSpeed into savePlaybackSpeed, so it writes
 * only when a global speed already exists.
 */
package com.velvaren.empikapp.player.usecase

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.player.data.AudioBookSpeedEntity
import com.velvaren.empikapp.player.data.AudioBookSpeedStoreManager
import com.velvaren.empikapp.player.data.IGlobalAudioBookSpeedManager
import com.velvaren.empikapp.player.service.AudiobookSpeedNotifier
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource

class AudiobookSpeedUseCase(
    private val audioBookSpeedStoreManager: AudioBookSpeedStoreManager,
    private val globalAudioBookSpeedManager: IGlobalAudioBookSpeedManager,
    private val speedNotifier: AudiobookSpeedNotifier,
    private val userSession: UserSession,
) {

    companion object {

        private fun loadPlaybackSpeed(
            useCase: AudiobookSpeedUseCase,
            productId: String
        ): MaybeSource<AudioBookPlaybackSpeed> {
            // The product store is consulted only when the global manager returns null, so a
            // per-product speed is ignored while a global speed is set.
            val speed = useCase.getGlobalPlaybackSpeed()
                ?: useCase.audioBookSpeedStoreManager.findByProductId(productId).speed

            return Maybe.just(speed)
        }

        private fun checkGlobalSpeedSet(useCase: AudiobookSpeedUseCase): MaybeSource<Boolean> {
            // A global speed counts as enabled exactly when the manager returns a non-null value.
            val isGlobalSet = useCase.getGlobalPlaybackSpeed() != null
            return Maybe.just(isGlobalSet)
        }

        private fun saveSpeed(
            useCase: AudiobookSpeedUseCase,
            productId: String,
            playbackSpeed: AudioBookPlaybackSpeed
        ) {
            // The product record is written before listeners are told; only this path calls the
            // notifier, while savePlaybackSpeed changes speeds without notifying.
            useCase.audioBookSpeedStoreManager.save(
                AudioBookSpeedEntity(
                    productId,
                    playbackSpeed,
                    useCase.userSession.userId
                )
            )
            useCase.speedNotifier.notifySpeedChanged(playbackSpeed)
        }

        private fun applySpeed(
            useCase: AudiobookSpeedUseCase,
            productId: String?,
            playbackSpeed: AudioBookPlaybackSpeed?
        ): MaybeSource<Unit> {
            // The writes run synchronously inside the deferred call, so Unit is emitted only after
            // persistSpeed has returned.
            useCase.persistSpeed(productId, playbackSpeed)
            return Maybe.just(Unit)
        }

        private fun updateGlobalSpeedIfEnabledInternal(
            useCase: AudiobookSpeedUseCase,
            productId: String?,
            playbackSpeed: AudioBookPlaybackSpeed
        ): MaybeSource<Unit> {
            // A false result is dropped by filter, so the returned Maybe completes empty and
            // nothing is saved; on true, savePlaybackSpeed writes both the product and the global
            // speed.
            return useCase.hasGlobalSpeed()
                .filter { it }
                .flatMap {
                    useCase.savePlaybackSpeed(
                        productId,
                        playbackSpeed
                    )
                }

        }
    }

    // -----------------------------
    // Private
    // -----------------------------

    private fun getGlobalPlaybackSpeed(): AudioBookPlaybackSpeed? {
        return globalAudioBookSpeedManager.getGlobalSpeed()
    }

    private fun persistSpeed(productId: String?, playbackSpeed: AudioBookPlaybackSpeed?) {
        // The product record needs both values; for example, a null productId with a speed still
        // updates the global speed below.
        if (playbackSpeed != null && productId != null) {
            audioBookSpeedStoreManager.save(
                AudioBookSpeedEntity(
                    productId = productId,
                    speed = playbackSpeed,
                    userId = userSession.userId
                )
            )
        }
        // This runs regardless of the null check above, so a null playbackSpeed is forwarded to
        // the global manager as well.
        globalAudioBookSpeedManager.setGlobalSpeed(playbackSpeed)
    }

    // -----------------------------
    // Public API
    // -----------------------------

    /**
     * @return either global AudioBookPlaybackSpeed or normal product AudioBookPlaybackSpeed
     */
    fun getPlaybackSpeed(productId: String): Maybe<AudioBookPlaybackSpeed> =
        Maybe.defer { loadPlaybackSpeed(this, productId) }

    /**
     * Emits true when a global speed is currently set and false otherwise, evaluated anew on each
     * subscription.
     */
    fun hasGlobalSpeed(): Maybe<Boolean> =
        Maybe.defer { checkGlobalSpeedSet(this) }

    /**
     * Sets the local AudioBookPlaybackSpeed.
     */
    fun setPlaybackSpeed(productId: String, playbackSpeed: AudioBookPlaybackSpeed): Completable =
        Completable.fromAction { saveSpeed(this, productId, playbackSpeed) }

    /**
     * Saves the given AudioBookPlaybackSpeed as the global speed,
     * and as the product's speed when both values are given
     */
    fun savePlaybackSpeed(
        productId: String?,
        playbackSpeed: AudioBookPlaybackSpeed?
    ): Maybe<Unit> = Maybe.defer { applySpeed(this, productId, playbackSpeed) }


    /**
     * if global AudioBookPlaybackSpeed is enabled, the value will be changed
     * to the given [AudioBookPlaybackSpeed]
     */
    fun updateGlobalSpeedIfEnabled(
        productId: String?,
        playbackSpeed: AudioBookPlaybackSpeed
    ): Maybe<Unit> =
        Maybe.defer { updateGlobalSpeedIfEnabledInternal(this, productId, playbackSpeed) }

}
