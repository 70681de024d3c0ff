package com.velvaren.norlenex.branchanalytics.data

/**
 * Branch events that have no standard Branch name; each is sent under its own name.
 */
enum class BRANCH_CUSTOM_EVENT {
    /**
     * The constant name is what Branch receives, so renaming a constant renames the event.
     */
    CANCELLATION,
    SUBSCRIPTION_START,
    RENEW_START,
}
