/*
 * Wraps the Play services Task callbacks in Rx types: a read yields the found credential or Unit,
 * and a save only completes. The notifier fires when a read ends without needing the user. When
 * Smart Lock must ask, the Single still succeeds with Unit and the outcome arrives later as an
 * activity result.
 */
package com.velvaren.empikapp.credentialstore.internal.smartlock

import android.app.Activity
import com.velvaren.empikapp.credentialstore.CredentialStoreManager
import com.velvaren.empikapp.credentialstore.internal.smartlock.data.UserCredential
import com.velvaren.empikapp.rx.Notifier
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.common.api.ResolvableApiException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Reads and saves the e-mail and password with Google Smart Lock. When Smart Lock asks the user,
 * the answer comes back as an activity result (request codes 10 for a read, 11 for a save).
 */
class SmartLockCredentialStoreManager : CredentialStoreManager {

    /**
     * Nothing is requested until subscription, and each subscription makes a new request.
     */
    override fun requestCredential(activity: Activity, notifier: Notifier): Single<*> = Single.create { emitter ->
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        Credentials.getClient(activity).request(request)
            .addOnSuccessListener { notifier.emit(); emitter.onSuccess(it.credential ?: Unit) }
            .addOnFailureListener {
                if (it is ResolvableApiException) {
                    it.startResolutionForResult(activity, READ_REQUEST_CODE)
                    // Succeeds with Unit without firing the notifier, since the user's answer
                    // comes through the activity result instead.
                    emitter.onSuccess(Unit)
                } else {
                    notifier.emit()
                    // Other failures fire the notifier first, so waiters move on, then end the
                    // Single with the error.
                    emitter.onError(it)
                }
            }
    }

    override fun handleCredentialResult(requestCode: Int, credential: Credential?) {
        Timber.d("Smart Lock result $requestCode, credential found: ${credential != null}")
    }

    override fun saveUserCredentialCompletable(credential: UserCredential, activity: Activity?): Completable =
        Completable.create { emitter ->
            if (activity == null) {
                emitter.onComplete()
                return@create
            }
            val smartLockCredential = Credential.Builder(credential.email.value)
                .setPassword(credential.password.value)
                .build()
            Credentials.getClient(activity).save(smartLockCredential).addOnCompleteListener { task ->
                (task.exception as? ResolvableApiException)?.startResolutionForResult(activity, SAVE_REQUEST_CODE)
                emitter.onComplete()
            }
        }

    private companion object {
        const val READ_REQUEST_CODE = 10
        const val SAVE_REQUEST_CODE = 11
    }
}
