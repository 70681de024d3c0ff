/*
 * Supplies the two dialogs the delete-account screen requests. Both are built by
 * ConfirmDialog.createIconDialog and shown on the caller's FragmentManager under fixed tags.
 */
package com.velvaren.empikapp.ui.account.deleteaccount

import androidx.fragment.app.FragmentManager
import com.velvaren.norlenex.deleteaccount.IDeleteAccountDialogProvider
import com.velvaren.norlenex.design.views.ConfirmDialog

/**
 * The delete-account dialogs, as the app's confirm dialogs.
 */
class DeleteAccountDialogProvider : IDeleteAccountDialogProvider {
    /**
     * Only the positive button is given a callback here.
     */
    override fun showDeleteConfirmationDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveClicked: () -> Unit,
        fragmentManager: FragmentManager,
    ) = ConfirmDialog.createIconDialog(title, message, positiveButtonText, negativeButtonText)
        .withConfirmCallback(onPositiveClicked)
        .show(fragmentManager, "DELETE_ACCOUNT_CONFIRMATION_TAG")

    /**
     * Single-button variant: no negative text is passed, and its own tag keeps it apart from the
     * confirmation dialog in the fragment manager.
     */
    override fun showDeleteSubmittedDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        onPositiveClicked: () -> Unit,
        fragmentManager: FragmentManager,
    ) = ConfirmDialog.createIconDialog(title, message, positiveButtonText)
        .withConfirmCallback(onPositiveClicked)
        .show(fragmentManager, "DELETE_ACCOUNT_SUBMITTED_TAG")
}
