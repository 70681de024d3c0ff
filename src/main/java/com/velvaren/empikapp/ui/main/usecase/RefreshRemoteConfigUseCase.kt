/*
 * Fetches Firebase Remote Config using the given cache expiration and activates the fetched values
 * when the fetch succeeds. Cancellation and failure are logged with Timber.
 */
package com.velvaren.empikapp.ui.main.usecase

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import timber.log.Timber

class RefreshRemoteConfigUseCase(
    private val remoteConfig: FirebaseRemoteConfig,
    private val remoteConfigCacheExpiration: Long,
) {

    /**
     * Returns the fetch task, not the activation, so callers waiting on it are not waiting for
     * activate to finish.
     */
    fun fetchAndActivate(): Task<Void> {
        return remoteConfig
            .fetch(remoteConfigCacheExpiration)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    remoteConfig.activate()
                }
            }
            .addOnCanceledListener {
                Timber.i("Cancelled")
            }
            .addOnFailureListener {
                Timber.e("Error", it)
            }
    }

    companion object
}
