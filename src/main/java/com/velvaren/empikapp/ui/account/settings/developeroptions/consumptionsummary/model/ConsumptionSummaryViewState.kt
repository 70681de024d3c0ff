/*
 * State of the consumption summary: the consumption items to show in its list.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model

import com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model.ConsumptionItem

data class ConsumptionSummaryViewState(
    val consumptionList: List<ConsumptionItem>
)
