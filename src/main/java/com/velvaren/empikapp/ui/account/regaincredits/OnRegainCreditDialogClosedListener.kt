package com.velvaren.empikapp.ui.account.regaincredits

import com.velvaren.empikapp.enums.MediaFormat

/**
 * Told when the regain-credit dialog closes; isAvailable is true when the credit came back, so the
 * title's state must be refreshed.
 */
interface OnRegainCreditDialogClosedListener {
    fun onProductAvailabilityChanged(isAvailable: Boolean, productId: String, mediaFormat: MediaFormat)
}
