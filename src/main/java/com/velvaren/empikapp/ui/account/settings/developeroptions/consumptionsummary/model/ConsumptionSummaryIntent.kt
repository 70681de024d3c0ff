/*
 * The consumption summary's single intent: a request for its data.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model

sealed class ConsumptionSummaryIntent {
    object DataRequested : ConsumptionSummaryIntent()
}
