/*
 * Declares the module-level analytics actions, each keyed by a ModulesCompatibleScreenAnalytics
 * screen plus optional tab, content, section or filter titles. Callers pass null for titles they
 * lack.
 */
package com.velvaren.norlenex.analytics

import com.velvaren.norlenex.analytics.data.ModulesCompatibleScreenAnalytics

interface IModulesAnalytics {
    fun logScreenShown(screen: ModulesCompatibleScreenAnalytics, tabTitle: String?)

    fun logStateChanged(
        screen: ModulesCompatibleScreenAnalytics,
        isOn: Boolean,
        tabTitle: String?,
        contentTitle: String?,
    )

    fun logItemSelected(screen: ModulesCompatibleScreenAnalytics, tabTitle: String?)

    fun logTabSelected(screen: ModulesCompatibleScreenAnalytics, tabTitle: String?)

    fun logDefaultEvent()

    fun logPageOpened(screen: ModulesCompatibleScreenAnalytics, tabTitle: String?)

    /**
     * selectedFilter defaults to null here. Overrides inherit that default and cannot redeclare
     * it.
     */
    fun sendDynamicRotatorItemClickedEvent(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
        filterName: String?,
        selectedFilter: String? = null,
    )

    fun logSectionOpened(screen: ModulesCompatibleScreenAnalytics, sectionTitle: String?)

    fun logSectionViewed(screen: ModulesCompatibleScreenAnalytics, tabTitle: String?)

    fun logDetailsOpened(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
        contentTitle: String?,
    )

    /**
     * The default body delegates to sendDynamicRotatorItemClickedEvent, so applying a filter
     * produces the same event and parameters as a rotator item click. An implementation that
     * overrides only that method changes both.
     */
    fun logFilterApplied(
        screen: ModulesCompatibleScreenAnalytics,
        tabTitle: String?,
        filterName: String?,
        selectedFilter: String?,
    ) = sendDynamicRotatorItemClickedEvent(screen, tabTitle, filterName, selectedFilter)
}
