package com.velvaren.inappupdate

/**
 * Values match the integer updatePriority from remote config; unknown values offer nothing.
 */
object UpdatePriorities {
    // No priority
    const val NONE = 0

    // Low priority – flexible update once the client version is stale enough
    const val LOW = 1

    // Medium priority – flexible update once the client version is stale enough
    const val MEDIUM = 2

    // High priority – flexible update
    const val HIGH = 3

    // Critical priority – immediate update
    const val CRITICAL = 4

    // Force update
    const val FORCE_UPDATE = 5
}
