/*
 * Holds one recorded analytics event: its name, when it happened and its string parameters.
 */
package com.velvaren.empikapp.ui.account.settings.developeroptions.analyticssummary.model

import org.joda.time.DateTime

data class AnalyticsEvent(
    val name: String,
    val date: DateTime,
    val parameters: Map<String, String>
) {
    companion object
}
