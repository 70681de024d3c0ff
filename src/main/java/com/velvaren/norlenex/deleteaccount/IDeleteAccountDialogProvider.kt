/*
 * Shows the two delete-account dialogs on the given FragmentManager. Callers supply the localized
 * texts and a callback for the positive button.
 */
package com.velvaren.norlenex.deleteaccount

import androidx.fragment.app.FragmentManager

interface IDeleteAccountDialogProvider {
    fun showDeleteConfirmationDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        onPositiveClicked: () -> Unit,
        fragmentManager: FragmentManager,
    )

    /**
     * This dialog has only a positive button.
     */
    fun showDeleteSubmittedDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        onPositiveClicked: () -> Unit,
        fragmentManager: FragmentManager,
    )
}
