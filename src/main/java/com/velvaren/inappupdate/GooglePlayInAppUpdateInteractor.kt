/*
 * Decides whether and how to offer a Google Play in-app update, and runs the update flow.
 * checkForUpdate stores the caller's version code, SDK level and install callback, then fetches
 * update info. processUpdateInfo turns an available update into InAppUpdateData through
 * resolveUpdatePriority and createInAppUpdateData, resets the shown counter and hands the data to
 * the caller. startUpdate takes that data and either saves a restart flag (immediate) or registers
 * an install listener (flexible) before launching the Play flow. The updateRequested flag and the
 * stored counter limit how often updates are offered, and clearUpdateRequested must be called
 * before another check can proceed.
 */
package com.velvaren.inappupdate

import android.app.Activity
import com.velvaren.appstore.IAppStoreInteractor
import com.velvaren.appstore.isGooglePlay
import com.velvaren.inappupdate.data.IGooglePlayInAppUpdateLastUpdateShownStoreManager
import com.velvaren.inappupdate.data.IGooglePlayInAppUpdateRestartStoreManager
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.GoogleInAppUpdateConfig
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

class GooglePlayInAppUpdateInteractor(
    private val appStoreInteractor: IAppStoreInteractor,
    private val appUpdateManager: AppUpdateManager,
    private val restartStoreManager: IGooglePlayInAppUpdateRestartStoreManager,
    private val lastUpdateShownStoreManager: IGooglePlayInAppUpdateLastUpdateShownStoreManager,
    private val remoteConfigProvider: IRemoteConfigProvider
) : IGooglePlayInAppUpdateInteractor {

    // Set once an update has been offered; blocks further checks
    // until clearUpdateRequested is called.
    private var updateRequested: Boolean = false
    /**
     * Registered only for a flexible update flow; unregistered and nulled once the install reaches
     * a final status.
     */
    private var installStateListener: InstallStateUpdatedListener? = null
    /**
     * Replaced on every checkForUpdate, and nulled after the install listener reports DOWNLOADED,
     * FAILED or CANCELED.
     */
    var installCallback: ((Boolean) -> Unit)? = null
        private set
    /**
     * Null until the first checkForUpdate; while it is null, resolveUpdatePriority never returns
     * FORCE_UPDATE.
     */
    private var currentVersionCode: Int? = null
    private var sdkVersion: Int = 0

    /**
     * Queried on every access rather than cached here.
     */
    private fun getInAppUpdateConfig(): GoogleInAppUpdateConfig? = remoteConfigProvider.getGoogleInAppUpdateConfig()

    /**
     * Requires Google Play as the store, no update already offered, and a config whose
     * inAppUpdatesEnabled is true; a missing config counts as disabled.
     */
    val isInAppUpdateEnabled: Boolean
        get() = appStoreInteractor.getAppStore().isGooglePlay() &&
                !updateRequested &&
                getInAppUpdateConfig()?.inAppUpdatesEnabled == true

    /**
     * An update already being installed by a developer-triggered flow counts as available too.
     */
    private fun isUpdateAvailableStatus(availabilityStatus: Int): Boolean =
        availabilityStatus == UpdateAvailability.UPDATE_AVAILABLE ||
                availabilityStatus == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS

    /**
     * Compares the client's staleness in days, not a version code, with the threshold; a null
     * staleness gives false. Example: 45 days passes the MEDIUM threshold of 30 but not the LOW
     * threshold of 90.
     */
    private fun isVersionCodeAtLeast(info: AppUpdateInfo, minVersionCode: Int): Boolean =
        info.clientVersionStalenessDays()?.let { it >= minVersionCode } == true

    /**
     * A threshold of zero or less skips the staleness check (the HIGH case), but the shown counter
     * must still be at least IMMEDIATE_LIMIT_DAYS.
     */
    private fun shouldPrompt(info: AppUpdateInfo, minVersionCode: Int): Boolean =
        (minVersionCode <= 0 || isVersionCodeAtLeast(info, minVersionCode)) &&
                lastUpdateShownStoreManager.isShownAtLeast(UpdatePeriods.IMMEDIATE_LIMIT_DAYS)

    /**
     * Only the LOW, MEDIUM and HIGH paths go through here, and each yields either a disposable
     * flexible update or null.
     */
    private fun createUpdateData(info: AppUpdateInfo, minVersionCode: Int, priority: Int): InAppUpdateData? =
        if (shouldPrompt(info, minVersionCode)) {
            InAppUpdateData(
                appUpdateInfo = info,
                updateType = AppUpdateType.FLEXIBLE,
                isDisposable = true,
                priority = priority
            )
        } else null

    private fun notifyUpdate(data: InAppUpdateData, actionOnUpdateAvailable: (InAppUpdateData) -> Unit) {
        // Set before the callback runs, so isInAppUpdateEnabled is already false if the callback
        // starts another check.
        updateRequested = true
        actionOnUpdateAvailable(data)
    }

    private fun processUpdateInfo(info: AppUpdateInfo, actionOnUpdateAvailable: (InAppUpdateData) -> Unit) {
        // Other availability states are ignored and leave the counter untouched.
        if (isUpdateAvailableStatus(info.updateAvailability())) {
            createInAppUpdateData(info)
                ?.let {
                    // The counter is cleared for every offered update, immediate ones included, so
                    // the next flexible offer needs the counter to build up again from zero.
                    resetLastUpdateShown()
                    notifyUpdate(it, actionOnUpdateAvailable)
                }
        }
    }

    /**
     * Maps the resolved priority to an update type. LOW, MEDIUM and HIGH give flexible updates
     * gated by shouldPrompt, CRITICAL and FORCE_UPDATE always give immediate ones, and any other
     * value, NONE included, gives null.
     */
    fun createInAppUpdateData(appUpdateInfo: AppUpdateInfo): InAppUpdateData? {
        val priority = resolveUpdatePriority(appUpdateInfo)
        return when (priority) {
            UpdatePriorities.LOW -> createUpdateData(
                info = appUpdateInfo,
                minVersionCode = UpdatePeriods.MIN_VERSION_CODE_LOW_PRIORITY,
                priority = priority
            )
            UpdatePriorities.MEDIUM -> createUpdateData(
                info = appUpdateInfo,
                minVersionCode = UpdatePeriods.MIN_VERSION_CODE_MEDIUM_PRIORITY,
                priority = priority
            )
            UpdatePriorities.HIGH -> createUpdateData(
                info = appUpdateInfo,
                minVersionCode = UpdatePeriods.MIN_VERSION_CODE_HIGH_PRIORITY,
                priority = priority
            )
            UpdatePriorities.CRITICAL -> InAppUpdateData(
                appUpdateInfo = appUpdateInfo,
                updateType = AppUpdateType.IMMEDIATE,
                isDisposable = true,
                priority = priority
            )
            // The only case that is not disposable.
            UpdatePriorities.FORCE_UPDATE -> InAppUpdateData(
                appUpdateInfo = appUpdateInfo,
                updateType = AppUpdateType.IMMEDIATE,
                isDisposable = false,
                priority = priority
            )
            else -> null
        }
    }

    /**
     * Reacts only to final statuses and ignores downloading or pending states; after reporting, it
     * unregisters itself and drops the callback.
     */
    fun createInstallStateListener(): InstallStateUpdatedListener =
        InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    installCallback?.invoke(true)
                    clearInstallListener()
                }
                InstallStatus.FAILED, InstallStatus.CANCELED -> {
                    installCallback?.invoke(false)
                    clearInstallListener()
                }
            }
        }

    fun resolveUpdatePriority(appUpdateInfo: AppUpdateInfo): Int {
        // Without a config there is no update at all, because NONE falls to the else branch of
        // createInAppUpdateData.
        val config = getInAppUpdateConfig() ?: return UpdatePriorities.NONE
        val currentCode = currentVersionCode
        // Example: a current code of 100 against a config minimum of 120, with SDK 30 against a
        // minimum of 26, gives FORCE_UPDATE; with SDK 25, the configured priority is used instead.
        return if (currentCode != null && currentCode < config.minVersionCode && sdkVersion >= config.minSdkVersionForForceUpdate) {
            UpdatePriorities.FORCE_UPDATE
        } else {
            config.updatePriority
        }
    }

    /**
     * Removes the stored counter, so the next read returns 0.
     */
    fun resetLastUpdateShown() = lastUpdateShownStoreManager.clear()

    override fun incrementLastUpdateShown() {
        lastUpdateShownStoreManager.increaseLastShown()
    }

    fun markRestartRequired() {
        restartStoreManager.saveData(true)
    }

    /**
     * Without a caller callback no listener is registered, since nothing would receive the result.
     */
    private fun registerInstallListener() {
        installCallback?.let {
            installStateListener = createInstallStateListener()
            appUpdateManager.registerListener(installStateListener!!)
        }
    }

    /**
     * Immediate updates save the restart flag; flexible ones wait for the install listener
     * instead.
     */
    private fun applyRestartState(isImmediate: Boolean) {
        if (isImmediate) {
            markRestartRequired()
        } else {
            registerInstallListener()
        }
    }

    private fun clearInstallListener() {
        installCallback = null
        installStateListener?.let { appUpdateManager.unregisterListener(it) }
        installStateListener = null
    }

    override fun checkForUpdate(
        currentVersionCode: Int,
        sdkVersion: Int,
        actionOnUpdateAvailable: (InAppUpdateData) -> Unit,
        installCallback: ((Boolean) -> Unit)?
    ) {
        // Skips the fetch entirely and leaves the earlier version, SDK and callback in place.
        if (!isInAppUpdateEnabled) return
        this.currentVersionCode = currentVersionCode
        this.sdkVersion = sdkVersion
        this.installCallback = installCallback
        // The result arrives asynchronously, and only the success path is handled.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                processUpdateInfo(info, actionOnUpdateAvailable)
                // An update downloaded before this check is reported at once, even if
                // processUpdateInfo offered nothing.
                if (info.installStatus() == InstallStatus.DOWNLOADED) {
                    this.installCallback?.invoke(true)
                }
            }
    }

    /**
     * A missing stored value reads as false.
     */
    override fun isRestartRequired(): Boolean = restartStoreManager.data == true

    override fun startUpdate(
        activityContext: Activity,
        inAppUpdateData: InAppUpdateData,
        requestCode: Int,
        forcedRequestCode: Int
    ) {
        // Only an immediate FORCE_UPDATE uses forcedRequestCode.
        val codeToUse = if (inAppUpdateData.isForceUpdate) forcedRequestCode else requestCode
        // Applied before the flow starts, so the flag or listener stays in place even if the call
        // below throws.
        applyRestartState(inAppUpdateData.isImmediateUpdate)
        try {
            appUpdateManager.startUpdateFlowForResult(
                inAppUpdateData.appUpdateInfo,
                inAppUpdateData.updateType,
                activityContext,
                codeToUse
            )
        } catch (e: Throwable) {
            // Failures are only logged, and the caller gets no signal.
            Timber.e("app update manager err: $e")
        }
    }

    override fun clearUpdateRequested() { updateRequested = false }

    override fun clearRestartRequired() {
        restartStoreManager.saveData(false)
    }

    override fun completeUpdate() {
        // The restart flag is saved before Play is asked to install.
        markRestartRequired()
        appUpdateManager.completeUpdate()
    }
}
