package com.velvaren.norlenex.analytics

/**
 * The one analytics helper of the app; its class lives with the older copy's events in
 * com.velvaren.empikapp.analytics, where Java callers import it.
 */
typealias AnalyticsHelper = com.velvaren.empikapp.analytics.AnalyticsHelper
