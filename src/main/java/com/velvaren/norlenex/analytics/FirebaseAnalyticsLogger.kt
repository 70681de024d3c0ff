/*
 * Wraps a FirebaseAnalytics instance so that every event it logs carries the same user id,
 * analytics device id and app status parameters. Event names come either as plain strings through
 * sendEvent or as string resource ids through logEvent, which resolves them via the context. User
 * properties follow the same two routes but get no common parameters.
 */
package com.velvaren.norlenex.analytics

import android.content.Context
import android.os.Bundle
import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.defaultString
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    private val context: Context,
    portalUserIdStoreManager: IPortalUserIdStoreManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val appStatusProvider: IAppStatusProvider,
    private val analyticsDeviceId: String,
) {
    val fallbackName: String = context.getString(R.string.I0)
    val events = mutableListOf<String>()
    val logEntries = mutableListOf<String>()
    /**
     * Property initializers run in declaration order, so fallbackName must stay above this line or
     * it would still be null here. The store is read only once, at construction, and a null result
     * falls back to fallbackName. Later changes in the store are not seen unless this field is
     * reassigned.
     */
    var userId: String = portalUserIdStoreManager.getData() ?: fallbackName

    private fun addCommonParams(bundle: Bundle?): Bundle {
        // A non-null bundle is the caller's own object, mutated in place and returned. Keys the
        // caller already set under these three names are overwritten. A null bundle gets a fresh
        // Bundle holding only the common parameters.
        return (bundle ?: Bundle()).apply {
            putString(context.getString(R.string.v), userId)
            putString(context.getString(R.string.u), analyticsDeviceId)
            putAnalyticsParam(
                context.getString(R.string.T2),
                appStatusProvider.getAppStatus(),
            )
        }
    }

    // A resource id of 0 means no name resource was given.
    private fun resolveEventName(resId: Int): String {
        return if (resId != 0) context.getString(resId) else defaultString()
    }

    fun sendEvent(eventName: String, bundle: Bundle?) {
        // Every event from this class, and every screen event from ModulesAnalytics, passes
        // through here, so the common parameters are always attached last.
        firebaseAnalytics.logEvent(eventName, addCommonParams(bundle = bundle))
    }

    fun logEvent(resId: Int, bundle: Bundle?) {
        sendEvent(eventName = resolveEventName(resId = resId), bundle = bundle)
    }

    fun setProperty(resId: Int, value: String?) {
        setUserProperty(propertyName = resolveEventName(resId = resId), value = value)
    }

    fun setUserProperty(propertyName: String, value: String?) {
        firebaseAnalytics.setUserProperty(propertyName, value)
    }

    companion object
}
