/*
 * Single effect asking the view to close the dialog, carrying whether to refresh afterwards and
 * the affected product and format.
 */
package com.velvaren.empikapp.ui.account.regaincredits.model

import com.velvaren.empikapp.enums.MediaFormat

sealed class RegainCreditDialogViewEffect {
    data class CloseDialog(
        val shouldRefreshAfterClose: Boolean,
        val productId: String,
        val mediaFormat: MediaFormat
    ) : RegainCreditDialogViewEffect()
}
