/*
 * Declares an effect type that has no fields and carries no data.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model

class AnalyticsSummaryViewEffect
