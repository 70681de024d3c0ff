/*
 * Groups version, priority and SDK thresholds with an in-app-updates enabled switch.
 */
package com.velvaren.empikapp.remoteconfig.data

data class GoogleInAppUpdateConfig(
    val minVersionCode: Int,
    val updatePriority: Int,
    val inAppUpdatesEnabled: Boolean,
    val minSdkVersionForForceUpdate: Int
)
