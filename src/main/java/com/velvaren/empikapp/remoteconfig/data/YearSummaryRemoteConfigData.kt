/*
 * Holds the year summary texts and whether invitations are enabled.
 */
package com.velvaren.empikapp.remoteconfig.data

data class YearSummaryRemoteConfigData(
    val description: String,
    val shareText: String,
    val invitationEnabled: Boolean
)
