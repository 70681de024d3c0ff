package com.velvaren.empikapp.googleplaybilling.ui.successsscreen.model

/**
 * The success screen shows one message.
 */
data class GooglePlayBillingSuccessScreenViewState(val message: String)
