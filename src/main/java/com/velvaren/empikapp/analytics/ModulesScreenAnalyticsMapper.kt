/*
 * Maps a modules-compatible screen to its analytics counterpart by entry name; valueOf throws
 * IllegalArgumentException if the analytics enum lacks that name.
 */
package com.velvaren.empikapp.analytics

import com.velvaren.empikapp.ui.home.modularscreen.adapter.ModulesCompatibleScreen
import com.velvaren.norlenex.analytics.data.ModulesCompatibleScreenAnalytics

/**
 * Both enums name the same screens.
 */
fun ModulesCompatibleScreen.toModulesScreenAnalytics(): ModulesCompatibleScreenAnalytics =
    ModulesCompatibleScreenAnalytics.valueOf(name)

fun ModulesCompatibleScreen.toAnalyticsScreen(): ModulesCompatibleScreenAnalytics = toModulesScreenAnalytics()
