/*
 * Carries one update offer: the Play update info, its flexible or immediate type, whether it may
 * be dismissed, and its priority, plus derived flags that startUpdate reads.
 */
package com.velvaren.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType

data class InAppUpdateData(
    val appUpdateInfo: AppUpdateInfo,
    @AppUpdateType val updateType: Int,
    val isDisposable: Boolean,
    val priority: Int?
) {
    val availableVersionCode: Int? = appUpdateInfo.clientVersionStalenessDays()

    val isForceUpdate: Boolean
        get() = priority == UpdatePriorities.FORCE_UPDATE && updateType == AppUpdateType.IMMEDIATE

    val isImmediateUpdate: Boolean
        get() = updateType == AppUpdateType.IMMEDIATE
}
