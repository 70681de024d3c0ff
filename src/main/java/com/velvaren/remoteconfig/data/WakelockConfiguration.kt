/*
 * Carries a single boolean saying whether the remote wakelock is enabled.
 */
package com.velvaren.remoteconfig.data

data class WakelockConfiguration(
    val remoteWakelockEnabled: Boolean
)
