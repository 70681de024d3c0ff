package com.velvaren.inappupdate

/**
 * Thresholds compared against clientVersionStalenessDays and the shown counter.
 */
object UpdatePeriods {
    // Minimum client version staleness (days) before a LOW priority update is offered.
    const val MIN_VERSION_CODE_LOW_PRIORITY = 90
    // Minimum client version staleness (days) before a MEDIUM priority update is offered.
    const val MIN_VERSION_CODE_MEDIUM_PRIORITY = 30
    // A HIGH priority update is offered regardless of staleness.
    const val MIN_VERSION_CODE_HIGH_PRIORITY = 0
    // Minimum value of the last-update-shown counter before a flexible update is offered again.
    const val IMMEDIATE_LIMIT_DAYS = 30
}
