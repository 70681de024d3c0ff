package com.velvaren.destination.enums

/**
 * Enum used to distinguish between deeplinks and module destinations.
 */
enum class DestinationSource {
    /**
     * Marks a destination that was opened from a deeplink.
     */
    DEEPLINK,
    MODULE,
}
