/*
 * Launches the subscribed-devices limit screen for a SubscriptionLimitedDevices value and turns
 * its reply into a pair of an OK flag and an optional message. The constructor flag is passed
 * through to the screen's intent, and the parsed pair is always wrapped in ActivityResult.
 */
package com.velvaren.empikapp.ui.common.activitycontracts

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract
import com.velvaren.empikapp.ui.deviceslimit.info.SubscribedDevicesLimitInfoActivity

class DeviceLimitReachedResultContract(private val showRemoveAction: Boolean = false) :
    EmbeddedActivityResultContract<SubscriptionLimitedDevices, Pair<Boolean, String?>>() {

    override fun createIntent(context: Context, input: SubscriptionLimitedDevices): Intent {
        return SubscribedDevicesLimitInfoActivity.createIntent(context, input, showRemoveAction)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<Pair<Boolean, String?>> {
        val isResultOk = resultCode.isResultOk()
        // Null when no intent or no such extra came back; the OK flag is still reported on its
        // own.
        val deviceRemovedMessage = intent?.getStringExtra("DEVICE_REMOVED_MESSAGE_EXTRA")
        return ActivityResult(isResultOk to deviceRemovedMessage)
    }
}
