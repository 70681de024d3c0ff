/*
 * Lists the user actions the analytics summary screen sends to its view model.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model

sealed class AnalyticsSummaryIntent {
    object UserPropertiesDataRequested : AnalyticsSummaryIntent()
    object EventsDataRequested : AnalyticsSummaryIntent()
    object ClearButtonClicked : AnalyticsSummaryIntent()
}
