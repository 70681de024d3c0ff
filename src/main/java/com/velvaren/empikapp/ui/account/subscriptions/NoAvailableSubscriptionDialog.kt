/*
 * Shows a ConfirmDialog, with texts from string resources, saying that no subscription covers the
 * book, and can finish the activity when the user confirms.
 */
package com.velvaren.empikapp.ui.account.subscriptions

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.ConfirmDialog

/**
 * Tells the user that none of their subscriptions covers this book; finishes the activity on
 * close when finishOnClose is set.
 */
fun showNoAvailableSubscriptionDialog(activity: FragmentActivity, fm: FragmentManager, finishOnClose: Boolean) {
    // Confirming finishes the activity only when finishOnClose is true; the fixed tag names the
    // dialog in the fragment manager.
    ConfirmDialog.createWithDefaults(
        title = activity.getString(R.string.no_available_subscription_dialog_title),
        message = activity.getString(R.string.no_available_subscription_dialog_message),
        confirmText = activity.getString(R.string.no_available_subscription_dialog_confirm),
    )
        .withConfirmCallback { if (finishOnClose) activity.finish() }
        .show(fm, "NO_AVAILABLE_SUBSCRIPTION_DIALOG_TAG")
}

/**
 * Keeps the activity open on confirm.
 */
fun FragmentActivity.showNoAvailableSubscriptionDialog(fm: FragmentManager) =
    showNoAvailableSubscriptionDialog(this, fm, false)

/**
 * Same as the extension above.
 */
fun FragmentActivity.showSubscriptionDialog(fm: FragmentManager) = showNoAvailableSubscriptionDialog(fm)
