/*
 * The screen contract for the developer options bottom sheet. Through it, the implementer receives
 * account and build details, toggle states, the test account and the analytics event type. It also
 * receives the list of selectable options, and it can show a message, reset to its default state
 * or close.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions

import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.AnalyticsEventsType
import com.velvaren.remoteconfig.data.tests.TestAccount

interface DeveloperOptionsBottomSheetView : IPresenterView {
    fun setStorylyTestVisible(visible: Boolean)
    fun showUsername(username: String)
    fun showAccountId(accountId: String)
    fun showVersion(version: String)
    fun showEnvironment(environment: String)
    fun setAdsDebugEnabled(enabled: Boolean)
    fun setChuckerVisible(visible: Boolean)
    fun showToken(token: String)
    fun setLoggingEnabled(enabled: Boolean)
    fun setConsumptionEnabled(enabled: Boolean)
    fun showMessage(message: String)
    fun close()
    fun showDefaultState()
    fun showTestAccount(testAccount: TestAccount)
    fun showAnalyticsEventType(type: AnalyticsEventsType)
    fun setCrashlyticsEnabled(enabled: Boolean)
    /**
     * Each item carries its own label and action, so this list alone decides which entries appear
     * and what they do.
     */
    fun showItems(items: List<DeveloperOptionsBottomSheetOption>)
}
