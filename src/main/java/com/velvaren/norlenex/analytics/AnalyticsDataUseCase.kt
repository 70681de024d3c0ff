package com.velvaren.norlenex.analytics

import com.velvaren.go.recommender.usecase.HadoopUserDataUseCase

/**
 * Hands the logged-in user's id to the recommender events; null after logout.
 */
class AnalyticsDataUseCase(
    private val hadoopUserDataUseCase: HadoopUserDataUseCase,
) {
    fun setPortalUserId(portalUserId: String?) {
        hadoopUserDataUseCase.updateUserId(portalUserId)
    }
}
