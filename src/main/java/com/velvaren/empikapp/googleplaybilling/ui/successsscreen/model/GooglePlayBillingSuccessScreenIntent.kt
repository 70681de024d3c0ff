/*
 * Defines success-screen intents: a start carrying optional subscription name and id, and a
 * confirm click.
 */
package com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model

sealed class GooglePlayBillingSuccessScreenIntent {
    data class ScreenStarted(
        val subscriptionName: String?,
        val subscriptionId: String?
    ) : GooglePlayBillingSuccessScreenIntent()

    data object ConfirmButtonClicked : GooglePlayBillingSuccessScreenIntent()
}
