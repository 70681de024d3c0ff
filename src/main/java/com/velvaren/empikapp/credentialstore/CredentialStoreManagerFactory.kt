/*
 * Picks the credential store implementation: the Smart Lock manager when remote config enables it
 * and Google Play Services report success, otherwise a no-op manager, with both obtained lazily
 * from Koin.
 */
package com.velvaren.empikapp.credentialstore

import android.content.Context
import com.velvaren.empikapp.credentialstore.internal.NoOpCredentialStoreManager
import com.velvaren.empikapp.credentialstore.internal.smartlock.SmartLockCredentialStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CredentialStoreManagerFactory(
    private val context: Context,
    private val remoteConfig: IRemoteConfigProvider
) : KoinComponent {
    /**
     * Koin resolves this on first access only, so a manager that is never selected is never
     * created.
     */
    private val smartLockManagerLazy by inject<SmartLockCredentialStoreManager>()
    private val noOpManagerLazy by inject<NoOpCredentialStoreManager>()

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        // Any status other than SUCCESS, such as a missing or outdated install, counts as
        // unavailable.
        return availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private fun getNoOpManager() = noOpManagerLazy
    private fun getSmartLockManager() = smartLockManagerLazy

    fun selectManager(): CredentialStoreManager {
        // This is re-evaluated on every call, and && skips the Play Services check whenever the
        // flag is off.
        return if (
            remoteConfig.isSmartLockEnabled()
            && isGooglePlayServicesAvailable(context)
        ) {
            getSmartLockManager()
        } else {
            getNoOpManager()
        }
    }
}
