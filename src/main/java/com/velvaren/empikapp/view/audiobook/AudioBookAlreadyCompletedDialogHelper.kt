/*
 * Shows a cancellable confirm dialog for a book that is already completed and calls onConfirm only
 * from the confirm callback. The confirm label defaults to c0 and can be replaced through
 * confirmTextRes.
 */
package com.velvaren.empikapp.view.audiobook

import androidx.fragment.app.FragmentActivity
import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.ConfirmDialog

fun FragmentActivity.showBookAlreadyCompletedDialog(
    onConfirm: () -> Unit,
    confirmTextRes: Int = R.string.c0,
) {
    ConfirmDialog.createWithDefaults(
        title = getString(R.string.f0),
        message = getString(R.string.e0),
        cancellable = true,
        cancelText = getString(R.string.d0),
        confirmText = getString(confirmTextRes),
        iconRes = R.drawable.a0,
    )
        .withConfirmCallback { onConfirm() }
        .show(supportFragmentManager, "BOOK_ALREADY_COMPLETED_DIALOG_TAG")
}
