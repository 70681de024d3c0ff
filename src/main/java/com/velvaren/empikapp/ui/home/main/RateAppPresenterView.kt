/*
 * Declares what a rate-the-app screen exposes to its presenter: its activity, the rate dialog, a
 * feedback form with caller-supplied texts, a thanks message, and calls to hide the dialog and
 * navigate back.
 */
package com.velvaren.empikapp.ui.home.main

import android.app.Activity

interface RateAppPresenterView {
    fun provideActivity(): Activity?

    fun showRateDialog()

    fun showFeedback(
        sendFeedbackPositiveText: String,
        sendFeedbackNegativeText: String,
        sendFeedbackMessageTitle: String,
        sendFeedbackMessageTitlePositive: String,
        sendFeedbackMessageHint: String,
        showMessage: Boolean
    )

    fun hideDialog()

    fun showThanks()

    fun navigateBack()
}
