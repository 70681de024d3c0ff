package com.velvaren.empikapp.ui.license.model

/**
 * The licences the list screen shows, in order.
 */
data class LicenseViewState(
    val licences: List<License>,
)
