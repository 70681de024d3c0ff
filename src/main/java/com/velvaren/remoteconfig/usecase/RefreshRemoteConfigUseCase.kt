/*
 * Fetches Firebase Remote Config and activates it when the fetch succeeds. It emits on the
 * notifier when a fetch finishes, whether it succeeded, failed or was cancelled. refresh starts
 * one fetch, then registers a listener so every later real-time config update starts another fetch
 * through the same handlers.
 */
package com.velvaren.remoteconfig.usecase

import com.velvaren.empikapp.rx.Notifier
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import timber.log.Timber

class RefreshRemoteConfigUseCase(
    private val remoteConfig: FirebaseRemoteConfig,
    private val fetchIntervalSeconds: Long,
    private val remoteConfigDownloadNotifier: Notifier,
) {

    /**
     * Listener errors are only logged and do not emit on the notifier.
     */
    private fun registerUpdateListener() {
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                fetchConfig()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Timber.e("Error", error)
            }
        })
    }

    private fun fetchConfig(): Task<Void> {
        // Firebase treats the interval as the minimum cache age, so a recent fetch may be answered
        // from cache.
        return remoteConfig.fetch(fetchIntervalSeconds)
            .addOnCompleteListener { task -> onFetchComplete(this, task) }
            .addOnCanceledListener { onFetchCancelled(this) }
            .addOnFailureListener { onFetchFailed(this, it) }
    }

    private fun onFetchComplete(useCase: RefreshRemoteConfigUseCase, task: Task<Void>) {
        // The emit waits for activate to complete, so notified code reads activated values. An
        // unsuccessful fetch emits immediately without activating.
        if (task.isSuccessful) {
            useCase.remoteConfig.activate()
                .addOnCompleteListener { useCase.remoteConfigDownloadNotifier.emit() }
        } else {
            useCase.remoteConfigDownloadNotifier.emit()
        }
    }

    private fun onFetchCancelled(useCase: RefreshRemoteConfigUseCase) {
        Timber.i("Cancelled")
        useCase.remoteConfigDownloadNotifier.emit()
    }

    private fun onFetchFailed(useCase: RefreshRemoteConfigUseCase, error: Exception) {
        Timber.e("Error", error)
        useCase.remoteConfigDownloadNotifier.emit()
    }

    /**
     * One shot method triggering data fetching
     * and registering config update listener
     */
    fun refresh() {
        fetchConfig()
        // Each later update calls fetchConfig, so the notifier can emit many times after this
        // single call.
        registerUpdateListener()
    }
}
