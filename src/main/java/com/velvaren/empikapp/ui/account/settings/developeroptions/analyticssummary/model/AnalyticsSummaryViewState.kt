/*
 * Holds the events heading and rows shown on the analytics summary screen.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model

data class AnalyticsSummaryViewState(
    val eventsTitle: String,
    val events: List<ConsumptionItem>,
)
