/*
 * Sends events and user properties to Firebase Analytics and stamps every event with the current
 * portal user id and the analytics device id. The resource-id variants resolve their id through
 * resolveString and then take the same path as the plain-name methods. portalUserId is read again
 * for each event, so a new value applies only to events logged after it is assigned.
 */
package com.velvaren.empikapp.analytics

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.velvaren.empikapp.extension.getEmpty
import com.velvaren.empikapp.ui.account.main.data.IPortalUserIdStoreManager
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.AnalyticsEvent
import com.velvaren.norlenex.R
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    private val context: Context,
    private val portalUserIdStoreManager: IPortalUserIdStoreManager,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val analyticsDeviceId: String
) {
    val defaultPortalUserId: String = context.getString(R.string.analytics_default_portal_user_id)
    val events: MutableList<AnalyticsEvent> = mutableListOf()
    val pendingEvents: MutableList<AnalyticsEvent> = mutableListOf()
    /**
     * Read once at construction from the store manager, with the default resource string used when
     * it returns null. A later change of user takes effect only if this property is assigned.
     */
    var portalUserId = portalUserIdStoreManager.getData() ?: defaultPortalUserId

    /**
     * A non-null bundle is changed in place, not copied. The caller's bundle therefore gains both
     * keys, and any values it already had under those keys are replaced.
     */
    private fun addCommonParams(bundle: Bundle?): Bundle {
        return (bundle ?: Bundle())
            .apply {
                putString(context.getString(R.string.analytics_arg_portal_user_id), portalUserId)
                putString(context.getString(R.string.analytics_arg_device_id), analyticsDeviceId)
            }
    }

    /**
     * Resource id 0 is treated as no resource, so getString is never called with it.
     */
    private fun resolveString(@StringRes textRes: Int): String {
        return if (textRes != 0) context.getString(textRes) else String.getEmpty()
    }

    fun logEventRes(@StringRes eventRes: Int, bundle: Bundle?) {
        logEvent(resolveString(eventRes), bundle)
    }

    fun logEvent(eventName: String, bundle: Bundle?) {
        val bundleWithCommonParams = addCommonParams(bundle)
        firebaseAnalytics.logEvent(eventName, bundleWithCommonParams)
    }

    fun setUserPropertyRes(@StringRes propertyRes: Int, value: String?) {
        setUserProperty(resolveString(propertyRes), value)
    }

    fun setUserProperty(propertyName: String, value: String?) {
        firebaseAnalytics.setUserProperty(propertyName, value)
    }

    companion object
}
