package com.velvaren.empikapp.ui.account.blocking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.design.views.ConfirmDialog

/**
 * Tells a blocked user until when the account is blocked; the second button opens the regulations.
 */
fun openUserBlockingDialog(
    userBlockTimestamp: String,
    regulationsUrl: String,
    activity: FragmentActivity,
    resourceProvider: ResourceProvider,
    fm: FragmentManager,
) {
    ConfirmDialog.createWithDefaults(
        title = resourceProvider.getString(R.string.user_blocking_dialog_title),
        message = resourceProvider.getString(R.string.user_blocking_dialog_message, userBlockTimestamp),
        confirmText = resourceProvider.getString(R.string.user_blocking_dialog_confirm),
        cancelText = resourceProvider.getString(R.string.user_blocking_dialog_regulations),
    )
        .withCancelButtonCallback { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(regulationsUrl))) }
        .show(fm, "USER_BLOCKING_DIALOG_TAG")
}
