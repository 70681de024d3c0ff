/*
 * Meets the credential store contract without Play services. Every call finishes at once.
 */
package com.velvaren.empikapp.credentialstore.internal

import android.app.Activity
import com.velvaren.empikapp.credentialstore.CredentialStoreManager
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.UserCredential
import com.velvaren.empikapp.rx.Notifier
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Used where Smart Lock is off or Play services are missing: stores nothing and finds nothing.
 */
class NoOpCredentialStoreManager : CredentialStoreManager {
    /**
     * Still fires the notifier on subscription, as the Smart Lock version does when it ends
     * without user input, so code waiting on it moves on.
     */
    override fun requestCredential(activity: Activity, notifier: Notifier): Single<*> =
        Single.fromCallable { notifier.emit() }

    override fun handleCredentialResult(requestCode: Int, credential: Credential?) = Unit

    /**
     * Completes without saving, including when activity is null.
     */
    override fun saveUserCredentialCompletable(credential: UserCredential, activity: Activity?): Completable =
        Completable.complete()
}
