package com.velvaren.empikapp.ui.account.yoursubscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts the cancel flow; its result is the returned intent when the subscription was cancelled,
 * null otherwise.
 */
class CancelSubscriptionResultContract : ActivityResultContract<Intent, Intent?>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * RESULT_OK with no data still yields a non-null Intent, so null always means not cancelled.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Intent? =
        if (resultCode == Activity.RESULT_OK) intent ?: Intent() else null
}
