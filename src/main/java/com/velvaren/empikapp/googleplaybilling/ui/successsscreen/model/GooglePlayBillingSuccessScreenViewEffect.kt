/*
 * Defines the one-off effect the success screen emits: closing itself.
 */
package com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model

sealed class GooglePlayBillingSuccessScreenViewEffect {
    data object CloseScreen : GooglePlayBillingSuccessScreenViewEffect()
}
