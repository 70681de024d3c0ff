/*
 * Keeps the portal user id the same across Firebase analytics, the local id store, the shared
 * analytics data and Branch identity. clear resets all four, putting Firebase's user id back to
 * its fallbackName and logging Branch out. updatePortalUserId writes the same id to each of them.
 */
package com.velvaren.empikapp.analytics.usecase

import com.velvaren.empikapp.deviceId.IPortalUserIdStoreManager
import com.velvaren.norlenex.analytics.AnalyticsDataUseCase
import com.velvaren.norlenex.analytics.FirebaseAnalyticsLogger
import com.velvaren.norlenex.branchanalytics.IBranchAnalyticsLogger

import timber.log.Timber

class PortalUserIdUseCase(
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val portalUserIdStoreManager: IPortalUserIdStoreManager,
    private val analyticsDataUseCase: AnalyticsDataUseCase,
    private val branchAnalyticsLogger: IBranchAnalyticsLogger,
) {
    fun clear() {
        with(firebaseAnalyticsLogger) { userId = fallbackName }
        portalUserIdStoreManager.clearPortalUserId()
        analyticsDataUseCase.setPortalUserId(null)
        branchAnalyticsLogger.logout()
    }

    fun updatePortalUserId(portalUserId: String) {
        // An empty id is only logged as a warning, and every one of the four keeps whatever id it
        // already had.
        if (portalUserId.isEmpty()) {
            Timber.w("Empty portal user id, id not refreshed")
            return
        }
        firebaseAnalyticsLogger.userId = portalUserId
        portalUserIdStoreManager.savePortalUserId(portalUserId)
        analyticsDataUseCase.setPortalUserId(portalUserId)
        branchAnalyticsLogger.setIdentity(portalUserId)
    }
}
