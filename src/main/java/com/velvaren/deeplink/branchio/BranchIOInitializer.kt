/*
 * Connects the app to the Branch SDK for attribution and deep-link sessions. initBranch asks for
 * the last attributed touch data and passes its feature, channel and campaign to the constructor
 * callback. startSession and resumeSession start or re-init a session through a listener. When a
 * non-empty link arrives, that listener copies destination parameters into the activity's intent
 * extras, then emits the notifier. The notifier and sessionStarted fields hold state shared
 * between calls.
 */
package com.velvaren.deeplink.branchio

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.extension.logError
import com.velvaren.empikapp.rx.Notifier
import io.branch.referral.Branch
import io.branch.referral.Branch.BranchReferralInitListener
import io.branch.referral.BranchError
import org.json.JSONException
import org.json.JSONObject

/**
 * Passed as the timeout argument of getLastAttributedTouchData in initBranch.
 */
private const val BRANCH_SESSION_TIMEOUT = 30
private const val KEY_ATTRIBUTION_DATA = "last_attributed_touch_data"
private const val KEY_ATTRIBUTION_DATA_APP = "data"
private const val KEY_CAMPAIGN = "~campaign"
private const val KEY_CHANNEL = "~channel"
private const val KEY_FEATURE = "~feature"

class BranchIOInitializer(private val notifyBranchSessionStart: (BranchAnalyticsData) -> Unit) {

    private var notifier: Notifier? = null
    private var sessionStarted = false

    companion object {
        /**
         * Parameters are copied only when there is no error, the params are non-null and "link" is
         * non-empty. Each listed parameter with a non-empty value becomes a string extra. emit
         * runs whatever the outcome, error included.
         */
        private fun handleInitResult(
            notifier: Notifier?,
            intent: Intent,
            referringParams: JSONObject?,
            error: BranchError?
        ) {
            if (error == null && referringParams != null) {
                // optString gives an empty string for a missing key, so an absent link skips the
                // copying.
                val code = referringParams.optString("link")
                if (!code.isNullOrEmpty()) {
                    DestinationParameters.DESTINATION_PARAMETERS.forEach { parameter ->
                        val parameterValue = referringParams.optString(parameter)
                        if (parameterValue.isNotEmpty()) {
                            intent.putExtra(parameter, parameterValue)
                        }
                    }
                }
            }
            notifier?.emit()
        }
    }

    /**
     * The listener keeps the intent and notifier given now, so a later clearNotifier does not
     * reach listeners already built.
     */
    private fun createInitListener(intent: Intent, notifier: Notifier?): BranchReferralInitListener {
        return BranchReferralInitListener { referringParams, error ->
            handleInitResult(notifier, intent, referringParams, error)
        }
    }

    /**
     * getString throws on any missing key, so the callback fires only when all three values are
     * present. Feature maps to medium and channel to source.
     */
    private fun handleSessionData(data: JSONObject?, error: BranchError?) {
        if (error == null && data != null) {
            try {
                val eventData = data.getJSONObject(KEY_ATTRIBUTION_DATA).getJSONObject(KEY_ATTRIBUTION_DATA_APP)
                notifyBranchSessionStart(BranchAnalyticsData(
                    eventData.getString(KEY_FEATURE),
                    eventData.getString(KEY_CHANNEL),
                    eventData.getString(KEY_CAMPAIGN))
                )
            } catch (_: JSONException) {
                // Attribution data is missing or incomplete.
            }
        }
    }

    /**
     * Any failure here is only logged, so session init still goes ahead.
     */
    private fun putForceNewSessionExtra(activity: Activity) {
        try {
            activity.intent.putExtra("branch_force_new_session", true)
        } catch (error: Throwable) {
            logError("branch new session extra putting error!")
        }
    }

    fun clearNotifier() {
        notifier = null
    }

    fun initBranch(application: Context) {
        Branch.getAutoInstance(application)
            .getLastAttributedTouchData({ data, error -> handleSessionData(data, error) }, BRANCH_SESSION_TIMEOUT)
    }

    /**
     * The first call inits normally, and every later call flags the intent to force a new session.
     * The notifier is stored for resumeSession.
     */
    fun startSession(activity: Activity, notifier: Notifier?) {
        if (sessionStarted) {
            putForceNewSessionExtra(activity)
        }

        this.notifier = notifier
        Branch.sessionBuilder(activity)
            .withCallback(createInitListener(activity.intent, notifier))
            .withData(activity.intent.data)
            .init()
        sessionStarted = true
    }

    /**
     * Reuses the notifier from the last startSession, or none after clearNotifier.
     */
    fun resumeSession(activity: Activity) {
        Branch.sessionBuilder(activity)
            .withCallback(createInitListener(activity.intent, notifier))
            .reInit()
    }

    fun disableTracking() {
        Branch.getInstance().disableTracking(true)
    }
}
