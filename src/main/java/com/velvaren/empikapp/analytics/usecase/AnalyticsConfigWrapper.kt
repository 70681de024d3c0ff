/*
 * Supplies analytics configuration: a fixed environment string and app version, the user agent as
 * the build type, and debug mode whenever the user session has a trial subscription.
 */
package com.velvaren.empikapp.analytics.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.util.getUserAgent
import com.velvaren.norlenex.analytics.IAnalyticsConfigWrapper

class AnalyticsConfigWrapper(
    private val userSession: UserSession
) : IAnalyticsConfigWrapper {

    override fun getEnvironment(): String =
        "<APP_ID>"

    override fun getBuildType(): String =
        getUserAgent()

    override fun getAppVersion(): String =
        "3.13.07.07.6.3130707"

    override fun isDebugMode(): Boolean =
        userSession.hasTrialSubscription()
}
