/*
 * The consumption summary's effect type; it holds no data.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.consumptionsummary.model

class ConsumptionSummaryViewEffect
