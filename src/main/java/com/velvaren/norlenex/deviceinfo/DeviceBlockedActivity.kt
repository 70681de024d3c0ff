/*
 * Shows a confirm dialog with a title, a message, the device code and an icon, and finishes the
 * activity when the dialog is confirmed or cancelled.
 */
package com.velvaren.norlenex.deviceinfo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvaren.norlenex.design.views.ConfirmDialog

class DeviceBlockedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The device code comes from DeviceInfo, so its digits reflect the flags cached by the
        // last checkDevice call.
        val dialog = ConfirmDialog.createSecondaryDialog(
            upperText = getString(R.string.device_blocked_title),
            lowerText = getString(R.string.device_blocked_message),
            thirdText = getString(R.string.device_blocked_code, DeviceInfo.getDeviceCode(this)),
            confirmButtonText = getString(R.string.device_blocked_confirm),
            iconRes = R.drawable.ic_device_blocked
        )

        // Both dismissal paths end the activity, so nothing stays on screen behind the dialog.
        dialog.withConfirmCallback {
            finish()
        }
        dialog.withDialogCancelCallback {
            finish()
        }

        dialog.show(supportFragmentManager, BLOCKED_DEVICE_DIALOG_TAG)
    }

    companion object {
        const val BLOCKED_DEVICE_DIALOG_TAG = "BLOCKED_DEVICE_DIALOG_TAG"
    }
}
