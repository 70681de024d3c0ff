/*
 * Starts and restarts Branch sessions for an activity and copies destination parameters from the
 * Branch link data into that activity's intent extras. startSession must run first: it sets the
 * session flag and stores the notifier that reinitSession later reuses. The listener built by
 * createInitListener fires the notifier on every callback, whether or not the link was usable.
 */
package com.velvaren.empikapp.branchio

import android.app.Activity
import android.content.Intent

import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.rx.Notifier

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

class BranchIOInitializer {

    /**
     * Notifier kept for reinitSession; clearNotifier nulls it, but listeners already built keep
     * the notifier they captured.
     */
    private var notifier: Notifier? = null
    /**
     * After the first startSession this stays true, so every later call forces a new Branch
     * session.
     */
    private var sessionInitialized = false

    /**
     * Copies a parameter only when Branch reports no error and a non-empty "link" exists.
     * optString gives "" for absent keys, so missing parameters are skipped rather than stored as
     * empty extras.
     */
    private fun createInitListener(intent: Intent, notifier: Notifier?) =
        Branch.BranchReferralInitListener { url: JSONObject?, error: BranchError? ->
            val velvarenDeeplink = url?.optString("link")
            if (error == null && url != null && velvarenDeeplink != null && velvarenDeeplink.isNotEmpty()) {
                for (parameter in DestinationParameters.DESTINATION_PARAMETERS) {
                    url.optString(parameter).let {
                        if (it.isNotEmpty()) {
                            intent.putExtra(parameter, it)
                        }
                    }
                }
            }
            // Runs after errors and empty links too, so callers are never left waiting.
            notifier?.emit()
        }

    fun clearNotifier() {
        notifier = null
    }

    fun startSession(activity: Activity, notifier: Notifier?) {
        if (sessionInitialized) {
            activity.intent.putExtra("branch_force_new_session", true)
        }
        this.notifier = notifier
        Branch.sessionBuilder(activity)
            .withCallback(createInitListener(activity.intent, notifier))
            .withData(activity.intent.data)
            .init()
        sessionInitialized = true
    }

    /**
     * Uses the stored notifier, which is null after clearNotifier or before any startSession.
     */
    fun reinitSession(activity: Activity) {
        Branch.sessionBuilder(activity)
            .withCallback(createInitListener(activity.intent, notifier))
            .reInit()
    }
}
