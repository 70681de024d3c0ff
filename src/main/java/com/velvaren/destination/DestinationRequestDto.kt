/*
 * Pairs a Destination with an optional message that stays mutable after construction.
 */
package com.velvaren.destination

data class DestinationRequestDto(
    val destination: Destination,
    var message: String? = null,
)
