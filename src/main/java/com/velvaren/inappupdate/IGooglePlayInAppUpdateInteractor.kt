/*
 * Declares the update operations callers use: checkForUpdate reports an available update through
 * its callback, startUpdate launches the flow, and the other methods handle the restart flag,
 * offer limiting and completion.
 */
package com.velvaren.inappupdate

import android.app.Activity

interface IGooglePlayInAppUpdateInteractor {
    fun checkForUpdate(
        currentVersionCode: Int,
        sdkVersion: Int,
        actionOnUpdateAvailable: (InAppUpdateData) -> Unit,
        installCallback: ((Boolean) -> Unit)?
    )

    fun isRestartRequired(): Boolean

    fun startUpdate(
        activityContext: Activity,
        inAppUpdateData: InAppUpdateData,
        requestCode: Int,
        forcedRequestCode: Int
    )

    fun clearUpdateRequested()
    fun completeUpdate()
    fun incrementLastUpdateShown()
    fun clearRestartRequired()
}
