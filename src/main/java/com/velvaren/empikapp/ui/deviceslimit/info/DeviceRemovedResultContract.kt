package com.velvaren.empikapp.ui.deviceslimit.info

import android.content.Context
import android.content.Intent
import com.velvaren.empikapp.model.deviceslimit.SubscriptionLimitedDevices
import com.velvaren.empikapp.ui.common.ActivityResult
import com.velvaren.empikapp.ui.common.EmbeddedActivityResultContract
import com.velvaren.empikapp.ui.deviceslimit.SubscribedDevicesActivity

/**
 * Opens the device list to unregister devices; the result carries the result code and the
 * server's message.
 */
class DeviceRemovedResultContract : EmbeddedActivityResultContract<SubscriptionLimitedDevices?, DeviceLimitReached>() {

    override fun createIntent(context: Context, input: SubscriptionLimitedDevices?): Intent =
        SubscribedDevicesActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult<DeviceLimitReached> =
        ActivityResult(DeviceLimitReached(resultCode, intent?.getStringExtra("EXTRA_DEVICE_REMOVED_MESSAGE")))
}
