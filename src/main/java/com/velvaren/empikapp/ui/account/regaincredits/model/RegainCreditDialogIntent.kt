/*
 * Models the regain-credit dialog's two user actions, confirming regain for one line and
 * cancelling, and both carry the product and its media format.
 */
package com.velvaren.empikapp.ui.account.regaincredits.model

import com.velvaren.empikapp.enums.MediaFormat

sealed class RegainCreditDialogIntent {
    data class ConfirmCreditRegainClicked(
        val lineId: String,
        val productId: String,
        val mediaFormat: MediaFormat
    ) : RegainCreditDialogIntent()

    data class OnCancelButtonClicked(
        val productId: String,
        val mediaFormat: MediaFormat
    ) : RegainCreditDialogIntent()
}
