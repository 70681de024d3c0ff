package com.velvaren.empikapp.ui.common.usecase.freesamplebannenr

import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper

/**
 * The free-sample product banner of the player screen; the screen holds it and calls nothing on
 * it yet.
 */
class FreeSampleGetProductBannerUseCase(
    private val analyticsTracker: AnalyticsHelper,
    private val resourceProvider: ResourceProvider,
)
