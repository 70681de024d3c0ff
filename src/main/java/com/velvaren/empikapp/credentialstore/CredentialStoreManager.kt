/*
 * Declares how callers request a stored credential for an activity and a notifier, hand back a
 * credential result tagged with a request code, and save a user credential as a Completable.
 */
package com.velvaren.empikapp.credentialstore

import android.app.Activity
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.UserCredential
import com.velvaren.empikapp.rx.Notifier
import com.google.android.gms.auth.api.credentials.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CredentialStoreManager {
    fun requestCredential(activity: Activity, notifier: Notifier): Single<*>

    fun handleCredentialResult(requestCode: Int, credential: Credential?)

    /**
     * The activity defaults to null, so callers may save without passing one.
     */
    fun saveUserCredentialCompletable(
        credential: UserCredential,
        activity: Activity? = null
    ): Completable
}
